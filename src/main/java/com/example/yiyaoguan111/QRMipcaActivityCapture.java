package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import com.example.yiyaoguan111.entity.BarCodeScanEntity;
import com.example.yiyaoguan111.model.BarCodeScanModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 扫一扫：相机的预览帧交给zxing识别，识别出的条码查询商品，找到进入商品详情，找不到进入未找到页面
 */
public class QRMipcaActivityCapture extends BaseNewActivity implements
		SurfaceHolder.Callback, Camera.PreviewCallback, View.OnClickListener {
	private ImageButton title_left_ib;
	private SurfaceHolder surfaceHolder;
	private boolean hasSurface;
	/**
	 * 预览中的相机，界面不在前台时为null
	 */
	Camera camera;
	private MultiFormatReader reader = new MultiFormatReader();
	/**
	 * 识别出条码后到查询返回之前不再识别
	 */
	private boolean found;
	private String barCode;
	private BarCodeScanModel barCodeScanModel;
	private BarCodeScanEntity barCodeScanEntity;
	WaitDialog dialog = new WaitDialog(this);

	@Override
	public void setupView() {
		title_left_ib = getImageButton(R.id.title_left_ib);
		title_left_ib.setOnClickListener(this);
		surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
		surfaceHolder.addCallback(this);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_capture);
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		if (hasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 预览帧（YUV，前面是亮度）交给zxing，没有条码时等下一帧
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (found) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
				size.width, size.height, 0, 0, size.width, size.height, false);
		try {
			barCode = reader.decodeWithState(
					new BinaryBitmap(new HybridBinarizer(source))).getText();
			found = true;
			dialog.showDialog();
			new BarCodeScanHandler(context).execute();
		} catch (ReaderException e) {
		} finally {
			reader.reset();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_ib:
			finish();
			ActivityUtil.finishEnd(this);
			break;
		}
	}

	/**
	 * 根据条码查询商品
	 */
	class BarCodeScanHandler extends HandlerHelp {

		public BarCodeScanHandler(Context context) {
			super(context);
			barCodeScanModel = new BarCodeScanModel(context);
		}

		@Override
		public void doTask(Message msg) throws Exception {
			barCodeScanEntity = barCodeScanModel.RequestBarCodeScanEntity(barCode);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

		@Override
		public void updateUI() {
			dialog.closeDialog();
			// 请求失败时继续识别
			if (barCodeScanEntity == null) {
				ActivityUtil.showToast(context, getString(R.string.network));
				found = false;
				return;
			}
			if (barCodeScanEntity.getStatusCode().equals("1")) {
				ShangPin_InfoActivity.upActivity(QRMipcaActivityCapture.this,
						barCodeScanEntity.getName(), barCodeScanEntity.getPid());
			} else {
				startActivity(new Intent(context, QRMipcaUnfoundActivity.class));
			}
			finish();
		}
	}
}
