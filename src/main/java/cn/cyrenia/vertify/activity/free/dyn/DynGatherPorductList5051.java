/*
 * A LinearLayout page section that shows a searchable, sortable product list loaded page by page
 * from a web service. The constructor picks the data source, swapping in the user's selected data
 * point when several are configured, then builds the search bar, the sort buttons and a pull-down
 * auto-loading list. Searches, sort taps and refreshes set the keyword, the sort code and the
 * page, then call getData, which serialises them to JSON and sends them through WebServicePool to
 * the handler created in the constructor. The static methods at the end read or set this view's
 * private state for a given instance, and loadSuccess and loadFail forward outcomes to the
 * registered ILoadDataEndListener.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.ckj10667846.YYGYContants;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.base.FreePageVo;
import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;
import cn.cyrenia.mcd.vo.dyn.DynProductVo;
import cn.cyrenia.mcd.widget.ElasticScrollView;
import cn.cyrenia.mcd.widget.MyEditText;
import cn.cyrenia.mcd.widget.PullDownListViewAutoLoad;
import cn.cyrenia.vertify.activity.ILoadDataEndListener;
import cn.cyrenia.vertify.activity.ISelfViewDyn;
import cn.cyrenia.vertify.adapter.DynProduct5004Adapter;
import cn.cyrenia.vertify.base.ClientInitInfoHelpler;
import cn.cyrenia.vertify.network.request.WebServicePool;
import cn.cyrenia.vertify.network.request.WebServiceRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义页面 聚合商品列表 5051
 * 
 *
 */
public class DynGatherPorductList5051 extends LinearLayout implements View.OnClickListener, ISelfViewDyn {

	private Context context;
	/**
	 * Request codes passed as the what of each request: initData and loadPage use GET_WHAT (1),
	 * while refData and onRefresh use REF_DATA (2).
	 */
	private final int GET_WHAT=1;
	private final int REF_DATA=2;
	private Dialog loadDialog;
	private ProductRequestHandler handler;
	private PullDownListViewAutoLoad listView;
	private DynProduct5004Adapter adapter;
	/**
	 * Starts empty and is exposed through getItemList; itemListTemp stays null until
	 * setItemListTemp is called.
	 */
	private ArrayList<DynProductReturnVo> itemList = new ArrayList<DynProductReturnVo>();
	private ArrayList<DynProductReturnVo> itemListTemp;
	private DynProductVo itemVo;
	private FreePageVo pageVo;
	
	private ImageView img_line;
	private Button btn_search;
	private MyEditText et_keyWord;
	private Button btn_all,btn_hot,btn_sell,btn_price;
	private LinearLayout ll_searchType;
	
	/**
	 * Reset to 1 by refData, onRefresh and initData; getCurrentPageAndIncrement returns it and
	 * then adds one.
	 */
	private int currentPage=1;
	
	private String keyWord="";
	/**
	 * These codes are sent as orderBy; searchType holds whichever one is active.
	 */
	private int TYPE_DEFAULT=0;  //默认
	private int TYPE_PRICE_UP=1; //价格升序（价格从低到高）
	private int TYPE_PRICE_DOWN=2;//价格降序 （价格从高到低）
	private int TYPE_HOT=3; //最热
	private int TYPE_SELL=4;//销量
	
	private int searchType;
	private ILoadDataEndListener loadendListener;
	//父滚动视图
	private ElasticScrollView parentScroll;
	
	//加载数据完成回调
	public void loadSuccess(int sourceID){
		// With no listener registered, load results are dropped silently.
		if(null!=loadendListener){
			loadendListener.onLoadSuccess(sourceID);
		}
	}

	public void loadFail(int sourceID) {
		if(null!=loadendListener){
			loadendListener.onLoadFail(sourceID);
		}
	}
	
	@Override
	public void setLoadendListener(ILoadDataEndListener listener) {
		loadendListener=listener;
	}
	
	public DynGatherPorductList5051(Context context, FreePageVo pageVo,
			DynProductVo itemVo,ElasticScrollView parentScroll){
		super(context);
		this.context = context;
		this.itemVo = itemVo;
		this.pageVo = pageVo;
		// The dialog is built on the application's main activity, not on the passed context.
		// onClick shows it before each new query, and getLoadDialog exposes it.
		this.loadDialog = HQCHApplication.createLoadingDialog(
				HQCHApplication.mainActivity, R.string.waiting);
		handler = new ProductRequestHandler(this, null);
		this.parentScroll=parentScroll;

		searchType=TYPE_DEFAULT;
		//多点数据时，按用户所选数据点替换接口的sourceId
		if ("1".equals(itemVo.getIsMultiSource()) && itemVo.getMultiSource() != null) {
			// Runs only when the multi-source flag is "1" and the source list exists. The first
			// entry whose id equals the stored selected data id has its sourceId written into
			// itemVo's interfaces, which getData later sends as sourceId. With no match or no
			// stored id, the configured interface stays; itemVo is the caller's object and is
			// changed in place.
			ClientInitInfoHelpler helpler = new ClientInitInfoHelpler(context,"YOUR_APP_ID");
			String dataId =helpler.getUserSelectDataId();
			if(StringUtil.isNotNull(dataId)){
				for (int i=0;i<itemVo.getMultiSource().size() ; i++ ) {
					if (dataId.equals(itemVo.getMultiSource().get(i).getId())) {
						itemVo.setInterfaces(itemVo.getMultiSource().get(i).getSourceId());
						break;
					}
				}

			}
		}

		// Runs last so the widgets read itemVo only after its interface has been resolved.
		initWidget();
	}
	

	private void initWidget() {
		//可设置背景色
		FunctionPublic.setBackground(this, itemVo.getStyle_bgType(),itemVo.getStyle_bgPic(), itemVo.getStyle_bgColor());
		// The alpha is given as a percent. For example, bgAlpha "40" gives 40 * 255 / 100 = 102;
		// multiplying first keeps integer division from rounding 40 / 100 down to 0. This is
		// skipped when there is no background or bgType is "0".
		if (getBackground() != null && !"0".equals(itemVo.getStyle_bgType())) {
			getBackground().setAlpha(FunctionPublic.str2int(itemVo.getStyle_bgAlpha()) * 255 / 100);
		}
		
		//初始化搜索栏
		LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no root and then added as this layout's only child by addView below.
		View view_head = inflater.inflate(R.layout.dyn_gather_product_list5051, null);
		ll_searchType=(LinearLayout)view_head.findViewById(R.id.dyn_gatherProductList5051_ll_searchTypeLayout);
		img_line=(ImageView)view_head.findViewById(R.id.dyn_gatherproductlist5051_img_line);
		// A showSearchBar value of "0" hides only the sort-type row and its divider line; the list
		// stays visible.
		if("0".equals(itemVo.getStyle_showSearchBar())){
			ll_searchType.setVisibility(GONE);
			img_line.setVisibility(GONE);
		}
		
		btn_search=(Button)view_head.findViewById(R.id.dyn_gatherProductList5051_btn_search);
		btn_all=(Button)view_head.findViewById(R.id.dyn_gatherProductList5051_ll_default);
		btn_hot=(Button)view_head.findViewById(R.id.dyn_gatherProductList5051_ll_hot);
		btn_sell=(Button)view_head.findViewById(R.id.dyn_gatherProductList5051_ll_sell);
		btn_price=(Button)view_head.findViewById(R.id.dyn_gatherProductList5051_ll_price);
		et_keyWord=(MyEditText)view_head.findViewById(R.id.dyn_gatherProductList5051_edt_keyWord);

		et_keyWord.setListener(new KeyWordChangeListener(this));

		btn_search.setOnClickListener(this);
		btn_all.setOnClickListener(this);
		btn_hot.setOnClickListener(this);
		btn_sell.setOnClickListener(this);
		btn_price.setOnClickListener(this);
		

		listView = (PullDownListViewAutoLoad) view_head.findViewById(R.id.dyn_gatherProductList5051_listView);
		
		//设置分割线
		FunctionPublic.setDevider(listView, itemVo.getStyle_rowLineBgType(),itemVo.getStyle_rowLineBgPic(), itemVo.getStyle_rowLineColor(), itemVo.getStyle_rowLineHeight());
		this.addView(view_head);

		//分页 预加载
		listView.setParentScroll(parentScroll);
		
		listView.setOnItemClickListener(new ProductItemClickListener(this));
		// The foot-refresh listener is the path for loading further pages as the user reaches the
		// end of the list.
		listView.setonFootRefreshListener(new ProductRefreshListener(this));
		
		//判断是否允许滚动
		if ("0".equals(itemVo.getStyle_enableScroll())) {
			// An enableScroll value of "0" turns off the list's own scrolling.
			listView.setScroll(false);
		}
	}

	/**
	 * 初次或改变参数后 刷新数据
	 */
	private void refData() {
		
		currentPage=1;
		getData(currentPage, REF_DATA);
	}

	private void getData(int currentPage,int what){
		// The body carries the resolved sourceId, the current sort code as orderBy, the keyword
		// (an empty string until a search), the page number and a fixed page size of 10.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appId", "YOUR_APP_ID");
		map.put("sourceId",itemVo.getInterfaces()); 
		
		map.put("orderBy", searchType);
		map.put("keyword", keyWord);//搜索关键字
		map.put("currPage", currentPage);
		map.put("pageSize", 10); // 每页大小
		WebServicePool pool = new WebServicePool(what, handler
				, "json", PublicUtil.map2Json(map), "http://ws.service.example",
				YYGYContants.DYN_SUBURL_PRODUCT, "productsTogether_sd");
		// The pool is passed to its own doRequest, and the result goes to the handler tagged with
		// the what given here.
		pool.doRequest(pool);
	}
	
	@Override
	public void init() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public boolean isOnMethod() {
		return true;
	}

	
	@Override
	public void onRefresh() {
		
		// Same effect as refData: the first page is reloaded under REF_DATA with the current
		// keyword and sort.
		currentPage=1;
		getData(currentPage, REF_DATA);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

	@Override
	public boolean isCache() {
		return false;
	}

	@Override
	public void initData() {
		currentPage=1;
		getData(currentPage, GET_WHAT);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dyn_gatherProductList5051_btn_search:
			// The trimmed keyword stays in the field, so later sort taps and page loads keep
			// filtering by it. This branch changes neither the sort nor the button colours.
			keyWord=et_keyWord.getText().toString().trim();
			loadDialog.show();
			initData();
			break;
		case R.id.dyn_gatherProductList5051_ll_default://默认
			searchType = TYPE_DEFAULT;
			loadDialog.show();
			initData();
			// changeBarState greys every button, so it must run before the chosen one is set black
			// or the highlight would be lost.
			changeBarState();
			btn_all.setTextColor(Color.BLACK);
			break;
		case R.id.dyn_gatherProductList5051_ll_hot://最热
			searchType = TYPE_HOT;
			loadDialog.show();
			initData();
			changeBarState();
			btn_hot.setTextColor(Color.BLACK);
			break;
		case R.id.dyn_gatherProductList5051_ll_sell://销量
			searchType = TYPE_SELL;
			loadDialog.show();
			initData();
			changeBarState();
			btn_sell.setTextColor(Color.BLACK);
			break;
		case R.id.dyn_gatherProductList5051_ll_price://价格
			// Only TYPE_PRICE_UP switches to descending; any other state, including descending,
			// switches to ascending. Three taps starting from the default sort therefore give
			// ascending, descending, then ascending again.
			if (searchType == TYPE_PRICE_UP) {  //如果当前是价格从低到高的排序
				searchType = TYPE_PRICE_DOWN;//则改成价格从高到低排序
				loadDialog.show();
				initData();
				btn_price.setText("价格 ↓");
			} else {//如果当前是其他排序
				//改成按价格从低到高的排序 value:1
				btn_price.setText("价格 ↑");
				searchType = TYPE_PRICE_UP;
				loadDialog.show();
				initData();
			}
			changeBarState();
			btn_price.setTextColor(Color.BLACK);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 修改所有按钮字体颜色
	 */
	private void changeBarState(){
		btn_all.setTextColor(Color.GRAY);
		btn_hot.setTextColor(Color.GRAY);
		btn_sell.setTextColor(Color.GRAY);
		btn_price.setTextColor(Color.GRAY);
	}
	
	public boolean checkResult(String result, String noWebErrorMsg, String successMsg) {
		boolean isSuccess = false;
		// A web-error result shows noWebErrorMsg and returns false. Otherwise retFlag "1" shows
		// successMsg and returns true, and any other flag shows retMsg for longer. getString
		// throws when retFlag or retMsg is missing, so such a reply also ends in noWebErrorMsg and
		// false, even when retFlag is "1".
		if (WebServiceRequest.WEB_ERROR.equals(result)) {
			HQCHApplication.instance.initToast(noWebErrorMsg, Toast.LENGTH_SHORT);
		} else {
			String errorMsg = null;
			try {
				JSONObject jo = new JSONObject(result);
				String retFlag = jo.getString("retFlag");
				errorMsg = jo.getString("retMsg");
				
				if ("1".equals(retFlag)) {
					HQCHApplication.instance.initToast(successMsg, Toast.LENGTH_SHORT);
					isSuccess = true;
				} else {
					HQCHApplication.instance.initToast(errorMsg, Toast.LENGTH_LONG);
				}
			} catch (JSONException e) {
				HQCHApplication.instance.initToast(noWebErrorMsg, Toast.LENGTH_SHORT);
				e.printStackTrace();
			}
		}
		return isSuccess;
	}

	public static MyEditText getKeyWordEditText(DynGatherPorductList5051 view){
		return view.et_keyWord;
	}


	/**
	 * These static setters store the value on the given instance and return what they stored.
	 */
	public static DynProduct5004Adapter setAdapter(DynGatherPorductList5051 view, DynProduct5004Adapter adapter){
		view.adapter=adapter;
		return view.adapter;
	}

	public static String setKeyWord(DynGatherPorductList5051 view, String keyWord){
		view.keyWord = keyWord;
		return view.keyWord;
	}

	public static ArrayList setItemListTemp(DynGatherPorductList5051 view, ArrayList itemListTemp){
		view.itemListTemp=itemListTemp;
		return view.itemListTemp;
	}

	/**
	 * The type argument is ignored; the request always uses GET_WHAT.
	 */
	public static void loadPage(DynGatherPorductList5051 view, int page, int type){
		view.getData(page, view.GET_WHAT);
	}

	public static Dialog getLoadDialog(DynGatherPorductList5051 view){
		return view.loadDialog;
	}

	public static ArrayList getItemList(DynGatherPorductList5051 view){
		return view.itemList;
	}

	public static Context getOwnerContext(DynGatherPorductList5051 view){
		return view.context;
	}

	public static int getCurrentPage(DynGatherPorductList5051 view){
		return view.currentPage;
	}

	public static PullDownListViewAutoLoad getListView(DynGatherPorductList5051 view){
		return view.listView;
	}

	public static ArrayList getItemListTemp(DynGatherPorductList5051 view){
		return view.itemListTemp;
	}

	public static DynProduct5004Adapter getAdapter(DynGatherPorductList5051 view){
		return view.adapter;
	}

	public static DynProductVo getItemVo(DynGatherPorductList5051 view){
		return view.itemVo;
	}

	public static int getCurrentPageAndIncrement(DynGatherPorductList5051 view){
		// This is a post-increment: with currentPage at 1 it returns 1 and leaves the field at 2.
		return view.currentPage++;
	}
}
