/*
 * Search entry screen: on setup it fetches search categories, filling a header grid and a result
 * list and setting a default keyword and a suggestion flag. It then watches the search box and
 * fetches keyword completions into a second list. Both fetches run through HandlerHelp subclasses
 * whose doTask stores the fetched entity in a field that their updateUI then reads. A search tap
 * sends the typed text, or the default word when the box is empty, to SearchResultActivity
 * together with isThink and from=1.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.example.yiyaoguan111.adapter.SearchGridViewHeaderAdapter;
import com.example.yiyaoguan111.adapter.SearchKeyAdapter;
import com.example.yiyaoguan111.adapter.SearchListAdapter;
import com.example.yiyaoguan111.entity.KeyWordSearchEntity;
import com.example.yiyaoguan111.entity.KeyWordSearchListEntity;
import com.example.yiyaoguan111.entity.SearchCategoryEntity;
import com.example.yiyaoguan111.entity.SearchCategorypListEntity;
import com.example.yiyaoguan111.entity.SearchCategoryrListEntity;
import com.example.yiyaoguan111.model.KeyWordSearchModel;
import com.example.yiyaoguan111.model.SearchCategoryModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SousuoKeyResultActivity extends BaseNewActivity implements
		View.OnClickListener {
	private ImageButton sousuo_fangdajing, sousuo_input_fangdajing;
	private ImageButton back, erweima;
	/**
	 * Current box text: written trimmed by the text watcher and untrimmed by a search tap, and
	 * read by SearchKeyHandler.doTask as the query.
	 */
	private String keyword;
	private ListView sousuo_listview, sousuo_key;
	private EditText search_et;
	private SearchListAdapter adapter;
	private SearchGridViewHeaderAdapter adapterhead;
	private SearchKeyAdapter searchKeyAdapter;
	private SearchCategoryModel searchCategoryModel;
	private SearchCategoryEntity searchCategoryEntity;
	private NoScrollGridView headGridView;
	/**
	 * Suggestion flag from the category response, or "1" when the server sends none; it is passed
	 * to both adapters and to SearchResultActivity.
	 */
	private String isThink;
	/**
	 * Fallback keyword for an empty box: the server's default name, else a built-in medicine term.
	 */
	private String word;
	private KeyWordSearchModel keyWordSearchModel;

	public void onClickModle() {
		sousuo_fangdajing.setOnClickListener(this);
		sousuo_input_fangdajing.setOnClickListener(this);

		back.setOnClickListener(this);
		erweima.setOnClickListener(this);
	}

	/**
	 * Views must be looked up before listeners can be attached, so initView runs before
	 * onClickModle.
	 */
	@Override
	public void setupView() {
		initView();
		onClickModle();
	}

	public void initView() {
		sousuo_input_fangdajing = getImageButton(R.id.sousuo_input_fangdajing);
		sousuo_listview = getListView(R.id.sousuo_listview);

		// The header is inflated without a parent so that it can be added below as the list's
		// header view.
		View listview_header = LayoutInflater.from(this).inflate(
				R.layout.search_key_head, null);
		headGridView = (NoScrollGridView) listview_header
				.findViewById(R.id.list_item_gv);

		sousuo_key = (ListView) findViewById(R.id.sousuo_key);
		search_et = (EditText) findViewById(R.id.search_et);
		sousuo_fangdajing = getImageButton(R.id.sousuo_fangdajing);
		back = getImageButton(R.id.sousuo_title_left_ib);
		erweima = getImageButton(R.id.sousuo_title_right_erweima);

		sousuo_listview.addHeaderView(listview_header);
		search_et.addTextChangedListener(new EditChangedListener());

		sousuo_listview.setDividerHeight(0);

		// 网络连接测试
		if (!(ActivityUtil.isNetworkAvailable(this) || ActivityUtil
				.isWifiConnected(this))) {
			ActivityUtil.showToast(context, "未连接网络");
		} else {
			SearchHandler searchHandler = new SearchHandler(context);
			searchHandler.execute();

		}

	}

	/**
	 * Loads the category data; the constructor also replaces the activity's SearchCategoryModel.
	 */
	class SearchHandler extends HandlerHelp {

		public SearchHandler(Context context) {
			super(context);
			searchCategoryModel = new SearchCategoryModel(context);

		}

		@Override
		public void updateUI() {

			if (searchCategoryEntity != null) {

				// Only status "1" fills the views. Any other code shows a failure toast, and a
				// null entity does nothing.
				if (searchCategoryEntity.getStatusCode().equals("1")) {

					// A non-empty default name becomes both the hint and the fallback word.
					// Otherwise the hint from the layout stays and a built-in term is used.
					if (searchCategoryEntity.getDefaultName() != null
							&& !searchCategoryEntity.getDefaultName().equals(
									"")) {
						word = searchCategoryEntity.getDefaultName();
						search_et.setHint(word);
					} else {
						word = "感冒药品";
					}

					if (searchCategoryEntity.getIsThink() != null) {
						isThink = searchCategoryEntity.getIsThink();
					} else {
						isThink = "1";
					}
					adapterhead.setThink(isThink);
					headGridView.setAdapter(adapterhead);

					// Each list is replaced only when it is non-empty, so an empty response keeps
					// whatever the adapter already held.
					if (searchCategoryEntity.getrList() != null
							&& searchCategoryEntity.getrList().size() > 0) {
						List<SearchCategoryrListEntity> list = new ArrayList<SearchCategoryrListEntity>();
						list = searchCategoryEntity.getrList();

						// The adapter's old list is emptied before the new one is handed over.
						adapterhead.getList().clear();
						adapterhead.setList(list);
						adapterhead.notifyDataSetChanged();
					}
					if (searchCategoryEntity.getpList() != null
							&& searchCategoryEntity.getpList().size() > 0) {
						List<SearchCategorypListEntity> list = new ArrayList<SearchCategorypListEntity>();
						list = searchCategoryEntity.getpList();
						adapter.getOblist().clear();
						adapter.setOblist(list);
						LOG.i("list!!!!!!!!!!!!!!!!!!!!!!!!!!",
								searchCategoryEntity.getStatusCode());
						adapter.notifyDataSetChanged();
					}

				} else {
					ActivityUtil.showToast(context, "请求失败");
				}

			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			searchCategoryEntity = searchCategoryModel
					.RequestSearchCategory();
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	@Override
	public void setContent() {
		setContentView(R.layout.sousuo_activity);

	}

	@Override
	public void setModel() {

		adapterhead = new SearchGridViewHeaderAdapter(context, this);
		adapter = new SearchListAdapter(context, this);

		sousuo_listview.setAdapter(adapter);
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sousuo_title_left_ib:
			finish();
			ActivityUtil.finishEnd(this);
			break;
		case R.id.sousuo_input_fangdajing:
		case R.id.sousuo_fangdajing:
			sousuo_key.setVisibility(View.GONE);
			Intent intent = new Intent(this, SearchResultActivity.class);
			// An empty box searches the default word instead. Both branches start
			// SearchResultActivity with from=1 and call finishEnd, but unlike the back button they
			// do not call finish().
			if (!(search_et.getText().toString() == null || search_et.getText()
					.toString().equals(""))) {
				keyword = search_et.getText().toString();
				intent.putExtra("keyword", keyword);
				intent.putExtra("isThink", isThink);
				intent.putExtra("from", 1);
				startActivity(intent);
				ActivityUtil.finishEnd(this);

			} else {
				intent.putExtra("keyword", word);
				intent.putExtra("isThink", isThink);
				intent.putExtra("from", 1);
				startActivity(intent);
				ActivityUtil.finishEnd(this);
			}

			break;
		case R.id.sousuo_title_right_erweima:
			LOG.i("2222222222222222", "@@@@@@@@@@@@@@");

			Intent intent2 = new Intent(this, QRMipcaActivityCapture.class);
			startActivity(intent2);
			break;

		default:
			break;
		}
	}

	/**
	 * Reacts to every edit of the search box; only afterTextChanged does any work.
	 */
	class EditChangedListener implements TextWatcher {
		private CharSequence temp;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			search_et.setTextColor(Color.BLACK);
			// Trimming makes whitespace-only input count as empty.
			keyword = search_et.getText().toString().trim();
			if (!(ActivityUtil.isNetworkAvailable(SousuoKeyResultActivity.this) || ActivityUtil
					.isWifiConnected(SousuoKeyResultActivity.this))) {
				ActivityUtil.showToast(context, "未连接网络");

			} else {

				// Empty text shows the plain search icon and hides completions. Non-empty text
				// swaps in the in-box search icon.
				if (keyword == null || keyword.equals("")) {
					sousuo_key.setVisibility(View.GONE);
					sousuo_fangdajing.setVisibility(View.VISIBLE);
					sousuo_input_fangdajing.setVisibility(View.GONE);
				} else {
					sousuo_fangdajing.setVisibility(View.GONE);
					sousuo_input_fangdajing.setVisibility(View.VISIBLE);
					// Completions are requested only when three things hold: the category response
					// has arrived, suggestions are enabled (flag null or "1"), and the text is not
					// exactly the trimmed default name. For example, flag "0" or typing the
					// default name hides the list.
					if (searchCategoryEntity != null
							&& (searchCategoryEntity.getIsThink() == null || searchCategoryEntity
									.getIsThink().equals("1"))
							&& !(searchCategoryEntity.getDefaultName() != null && keyword
									.equals(searchCategoryEntity
											.getDefaultName().trim()))) {
						// the completions are fetched for the list shown here, which the handler fills
						SearchKeyHandler searchKeyHandler = new SearchKeyHandler(
								context);
						searchKeyHandler.execute();
						sousuo_key.setVisibility(View.VISIBLE);
						// A fresh adapter is built on every qualifying edit using the current
						// isThink. SearchKeyHandler.updateUI fills whichever adapter this field
						// holds when it runs.
						searchKeyAdapter = new SearchKeyAdapter(context,
								SousuoKeyResultActivity.this, isThink);
						sousuo_key.setAdapter(searchKeyAdapter);
					} else {
						sousuo_key.setVisibility(View.GONE);
					}

				}
			}
		}

	}

	/**
	 * Fetches completions for the keyword field as it stands when doTask runs.
	 */
	class SearchKeyHandler extends HandlerHelp {
		KeyWordSearchEntity keyWordSearchEntity;

		public SearchKeyHandler(Context context) {
			super(context);
			keyWordSearchModel = new KeyWordSearchModel(context);
		}

		@Override
		public void updateUI() {
			if (keyWordSearchEntity != null) {
				// Status "1" with a non-empty list refills the adapter and "0" shows a busy toast.
				// "2" and any other code leave the list unchanged.
				if (keyWordSearchEntity.getStatusCode().equals("1")) {
					if (keyWordSearchEntity.getList() != null
							&& keyWordSearchEntity.getList().size() > 0) {
						List<KeyWordSearchListEntity> list = new ArrayList<KeyWordSearchListEntity>();
						list = keyWordSearchEntity.getList();
						LOG.i("keyWordSearchEntity******************",
								list.toString());
						searchKeyAdapter.getOblist().clear();
						searchKeyAdapter.setOblist(list);
						LOG.i("list!!!!!!!!!!!!!!!!!!!!!!!!!!",
								keyWordSearchEntity.getStatusCode());
						searchKeyAdapter.notifyDataSetChanged();
					}
				} else if (keyWordSearchEntity.getStatusCode().equals("0")) {
					ActivityUtil.showToast(context, "系统繁忙，请稍后再试");
				} else if (keyWordSearchEntity.getStatusCode().equals("2")) {
				}

			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			keyWordSearchEntity = keyWordSearchModel
					.RequestKeyWordSearch(keyword);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	/**
	 * Only the first back press (repeat count 0) closes the screen, with the same exit as the
	 * title back button. Held-key repeats and other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			ActivityUtil.finishEnd(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
