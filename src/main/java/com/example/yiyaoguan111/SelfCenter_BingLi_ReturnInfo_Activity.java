/*
 * Shows a single medical record, chosen by the id passed in the intent. It loads the record's
 * description, help flag and images from the server, displays them read-only, and lets the user
 * delete the record after a yes/no confirmation. setupView reads the token and id and binds the
 * views, and setModel shows the wait dialog and starts the detail request. The detail handler's
 * updateUI fills the text, the help icon and the horizontal image list, and it copies the image
 * URLs into arrayList, which image taps pass to ImagePagerActivity. Confirming the delete starts
 * the delete handler, and that handler finishes the activity when the server returns status "1".
 */
package com.example.yiyaoguan111;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.DetailBingLiAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.DelPrescription_V2_Entity;
import com.example.yiyaoguan111.entity.DetailPrescription_V2_Entity;
import com.example.yiyaoguan111.model.DelPrescription_V2_Model;
import com.example.yiyaoguan111.model.DetailPrescription_V2_Model;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class SelfCenter_BingLi_ReturnInfo_Activity extends BaseNewActivity implements View.OnClickListener {
/**
 * Holds the image URLs exactly as returned in the detail response; the adapter is built from it.
 */
private List<String> list;
private String sessionid;
private String id;
private ImageButton title_left_ib;
private HorizontalListView noScrollgridview;
private ImageButton title_right_ib;
private Button title_right_tijiao_btn;
private TextView text;
private TextView title_center_tv;
private DetailBingLiAdapter adapter;
private EditText bingli_edit;
private ImageView help;
private TextView bingli_delete;
private DetailPrescription_V2_Entity detailPrescription_V2_entity;
private DetailPrescription_V2_Model detailPrescription_V2_model;
private TextView show_text_hint;
/**
 * An ArrayList copy of the image URLs, typed so it can be put in the Intent that opens
 * ImagePagerActivity.
 */
private ArrayList<String> arrayList;
private DelPrescription_V2_Entity delPrescription_V2_entity;
private DelPrescription_V2_Model delPrescription_V2_model;
WaitDialog dialog = new WaitDialog(this);
private RelativeLayout bingli_ll;
private RelativeLayout bingli_delete_ll;


@Override
public void setupView()
{
	sessionid = CacheUtils.getString(context, StringUtil.TOKEN, "");//用户标记
	LOG.i("病历详情=====sessionid",sessionid);
	// Needs the "id" extra set by the list screen; getExtras() is called on the intent without a
	// null check.
	id = getIntent().getExtras().getString("id");
	LOG.i("病历详情=====id",id);
	title_right_ib = getImageButton(R.id.title_right_ib);
	title_right_tijiao_btn = getButton(R.id.title_right_tijiao_btn);
	
	title_right_ib.setVisibility(View.GONE);
	
	title_left_ib = (ImageButton) findViewById(R.id.title_left_ib);
	
	bingli_ll = (RelativeLayout) findViewById(R.id.bingli_ll);
	// Of the two layouts, only bingli_delete_ll is shown on this screen, so the delete action is
	// reachable and bingli_ll stays hidden.
	bingli_ll.setVisibility(View.GONE);
	bingli_delete_ll = (RelativeLayout) findViewById(R.id.bingli_delete_ll);
	bingli_delete_ll.setVisibility(View.VISIBLE);
	
	show_text_hint = (TextView) findViewById(R.id.show_text_hint);
	show_text_hint.setVisibility(View.GONE);
	noScrollgridview = (HorizontalListView) findViewById(R.id.noScrollgridview);
	bingli_edit = (EditText) findViewById(R.id.bingli_edit);
	help = (ImageView) findViewById(R.id.help);
	bingli_delete = (TextView) findViewById(R.id.bingli_delete);
	title_center_tv = getTextView(R.id.title_center_tv);
	text = (TextView) findViewById(R.id.text);
	text.setText("病历图片");
	title_center_tv.setText("查看病历");	
	title_left_ib.setOnClickListener(this);
	bingli_delete.setOnClickListener(this);
}

@Override
public void onClick(View v)
{
	switch (v.getId())
	{
	case R.id.title_left_ib:
		finish();
		ActivityUtil.finishEnd(this);//设定界面切换动画
		break;
	case R.id.bingli_delete:
		// A click that isFastClick reports as too soon after the previous one does nothing, which
		// keeps a second confirmation dialog from opening.
		if (ActivityUtil.isFastClick())
		{
		}
		else
		{
			View dialogview = LayoutInflater.from(context).inflate(R.layout.yes_or_no_dialog, null);
			final AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(dialogview);
			final AlertDialog alert = builder.create();
			final TextView quxiao = (TextView) dialogview.findViewById(R.id.no_quxiao);
			final TextView queding = (TextView) dialogview.findViewById(R.id.yes_queding);
			final TextView tittle = (TextView) dialogview.findViewById(R.id.tittle_tv);
			tittle.setText("是否确认删除？");
			// Sets the custom view with zero spacing on all four sides, so the inflated layout
			// fills the dialog.
			alert.setView(dialogview, 0, 0, 0, 0);
			alert.show();	
			// The dialog can then only be closed with its two buttons, not by tapping outside it.
			alert.setCanceledOnTouchOutside(false);
			quxiao.setOnClickListener(new View.OnClickListener() 
			{				
				@Override
				public void onClick(View v) 
				{
					alert.cancel();
				}
			});
			queding.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Shows the wait dialog before starting the request, and the delete handler's
					// updateUI closes it.
					dialog.showDialog();
					new DeleteBingLiHandler(context).execute();
					alert.cancel();
				}
			});	
		}
		break;	
	default:
		break;
	}	
}

@Override
public void setContent()
{
	setContentView(R.layout.activity_selectimg);

}

@Override
public void setModel()
{
	dialog.showDialog();
	new ChaXunDetailBingLiHandler(context).execute();
	noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{	
	    	// Passes the tapped position along with the full URL list, so the pager opens at that
	    	// image; position 2 opens the third URL.
	    	imageBrower(position, arrayList);
		}
    });
}

@Override
public boolean getIntentValue()
{
	return true;
}

protected void imageBrower(int position, ArrayList<String> imgUrlList)
{
    Intent intent = new Intent(this, ImagePagerActivity.class);
    // ImagePagerActivity receives the URL list under "image_urls" and the start position under
    // "image_index".
    intent.putExtra("image_urls", imgUrlList);
    intent.putExtra("image_index", position);
    startActivity(intent);
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) //按下返回键
{
	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
	{
		finish();
		ActivityUtil.finishEnd(this);		
		return true;
	}
	return super.onKeyDown(keyCode, event);
	
}

class ChaXunDetailBingLiHandler extends HandlerHelp
{
	public ChaXunDetailBingLiHandler(Context context) 
	{
		super(context);
		detailPrescription_V2_model = new DetailPrescription_V2_Model(context);
	}
	
	@Override
	public void updateUI()
	{
		if(detailPrescription_V2_entity == null)
		{
			return;
		}
		dialog.closeDialog();
		// Status "1" fills the screen and status "0" shows an error toast; any other status
		// changes nothing.
		if(detailPrescription_V2_entity.getStatusCode().equals("1"))
		{
			updateui();
			// Making these views non-focusable keeps the description and help flag for viewing
			// only.
			bingli_edit.setFocusable(false);
			help.setFocusable(false);
			// A null or empty image list is skipped.
			if(detailPrescription_V2_entity.getDstPrescription().getImgUrlList() != null && detailPrescription_V2_entity.getDstPrescription().getImgUrlList().size() > 0)
			{	
			    list = new ArrayList<String>();
				list = detailPrescription_V2_entity.getDstPrescription().getImgUrlList();
				// list.get(0) is reached only when the check above has found at least one URL.
				LOG.i("*****************************************",list.get(0));
				// Creates a new adapter on each successful load and attaches it to the horizontal
				// list.
				adapter = new DetailBingLiAdapter(list,context);
				noScrollgridview.setAdapter(adapter);
				arrayList = new ArrayList<String>();
				// Copies each URL in order, so arrayList's index i matches the adapter position i
				// that a tap reports.
				for (int i = 0; i < list.size(); i++) 
				{
					arrayList.add(list.get(i));
				}
				adapter.notifyDataSetChanged();
			}
		}
		else if(detailPrescription_V2_entity.getStatusCode().equals("0"))
		{
			ActivityUtil.showToast(context, "内部错误");
		}	
		}

	private void updateui()
	{
		// A non-empty description is shown as text, and an empty one clears the hint instead, so
		// the field shows nothing.
		if(!detailPrescription_V2_entity.getDstPrescription().getDiseaseDescrip().equals("")) 
		{
			bingli_edit.setText(detailPrescription_V2_entity.getDstPrescription().getDiseaseDescrip());
		}
		else if(detailPrescription_V2_entity.getDstPrescription().getDiseaseDescrip().equals(""))
		{
			bingli_edit.setHint("");
		}
		// Sets the checked icon for "1" and the unchecked icon for "0"; a null or any other value
		// keeps the image set in the layout.
		if(detailPrescription_V2_entity.getDstPrescription().getIfhelp() != null && detailPrescription_V2_entity.getDstPrescription().getIfhelp().equals("1"))
		{
			help.setImageResource(R.drawable.car_xuanzhong);
		}
		else if(detailPrescription_V2_entity.getDstPrescription().getIfhelp() != null && detailPrescription_V2_entity.getDstPrescription().getIfhelp().equals("0"))
		{
			help.setImageResource(R.drawable.car_weixuanzhong);
		}
	}

	@Override
	public void doTask(Message msg) throws Exception 
	{
		// Sends the record id from the intent together with the session token.
		detailPrescription_V2_entity = detailPrescription_V2_model.RequestDetailPrescription_V2_EntityInfo(id, sessionid);
	}

	@Override
	public void doTaskAsNoNetWork(Message msg) throws Exception
	{
		
	}	
}

class DeleteBingLiHandler extends HandlerHelp
{
	public DeleteBingLiHandler(Context context) 
	{
		super(context);
		delPrescription_V2_model = new DelPrescription_V2_Model(context);
	}
	
	@Override
	public void updateUI()
	{
		if(delPrescription_V2_entity == null)
		{
			return;
		}
		dialog.closeDialog();
		// Status "1" shows a toast and closes this screen, and status "0" shows a failure toast
		// and keeps it open.
		if(delPrescription_V2_entity.getStatusCode().equals("1"))
		{
			ActivityUtil.showToast(context, "删除病历");		
			finish();
		}
		else if(delPrescription_V2_entity.getStatusCode().equals("0"))
		{
			ActivityUtil.showToast(context, "删除失败");
		}	
		}

	@Override
	public void doTask(Message msg) throws Exception 
	{
		// Sends the same id and token as the detail request, so it deletes the record that is on
		// screen.
		delPrescription_V2_entity = delPrescription_V2_model.RequestDelPrescription_V2_EntityInfo(id, sessionid);
	}

	@Override
	public void doTaskAsNoNetWork(Message msg) throws Exception
	{
		
	}	
}


}
