/*
 * A profile-centre view assembled from a Dyn5060Vo configuration: it inflates one layout, shows or
 * hides sections and fills two rows of shortcut tiles from the config flags, and turns taps into
 * screen launches. Most actions first pass through isLogin, which sends a logged-out user to the
 * login screen instead. Two member web calls, sign-in and VIP-level lookup, are posted through
 * WebServicePool with mHandler carrying the results. Whenever the host resumes or returns an
 * activity result, the view redraws the logged-in or logged-out header from ClientPersionInfo. The
 * constructor must finish initWidget before DynInit, because DynInit reads the tile lists and
 * containers that initWidget fills.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.ckj10667846.Main;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.ckj10667846.YYGYContants;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.buy.VipLevelVo;
import cn.cyrenia.mcd.vo.dyn.Dyn5060Vo;
import cn.cyrenia.mcd.widget.ElasticScrollView;
import cn.cyrenia.mcd.widget.RemoteImageView;
import cn.cyrenia.vertify.activity.FreeAct;
import cn.cyrenia.vertify.activity.ILoadDataEndListener;
import cn.cyrenia.vertify.activity.ISelfViewDyn;
import cn.cyrenia.vertify.activity.buy.BuyAddressList;
import cn.cyrenia.vertify.activity.buy.BuyCarNew;
import cn.cyrenia.vertify.activity.buy.BuyCouponCard;
import cn.cyrenia.vertify.activity.buy.BuyMyOrderList;
import cn.cyrenia.vertify.activity.buy.BuyProCommentList;
import cn.cyrenia.vertify.activity.buy.BuyViewHistory;
import cn.cyrenia.vertify.activity.buy.BuyVipCard;
import cn.cyrenia.vertify.activity.buy.VipLevelDetailWebView;
import cn.cyrenia.vertify.activity.persion.PersionCollection;
import cn.cyrenia.vertify.activity.persion.PersonInfo;
import cn.cyrenia.vertify.activity.persion.SetInfo;
import cn.cyrenia.vertify.activity.persion.SmsLogin;
import cn.cyrenia.vertify.activity.service.XChatService;
import cn.cyrenia.vertify.activity.tieba.TBBaseAct;
import cn.cyrenia.vertify.activity.tieba.TMsg;
import cn.cyrenia.vertify.activity.tieba.TMyCollection;
import cn.cyrenia.vertify.activity.tieba.TMyHistory;
import cn.cyrenia.vertify.activity.tieba.TMytopicAndComment;
import cn.cyrenia.vertify.activity.xmpp.xf.XfMsgCenter;
import cn.cyrenia.vertify.base.ClientPersionInfo;
import cn.cyrenia.vertify.network.request.WebServicePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 动态个人中心
 * 
 */
public class DynPersonCenter5060 extends LinearLayout implements View.OnClickListener,ISelfViewDyn{

	Context context;
	/**
	 * Host activity; its parent activity starts the login and settings screens for a result.
	 */
	private FreeAct act;

	/**
	 * Set by the host through setLoadendListener; stays null until then, so initData and onRefresh
	 * check it first.
	 */
	private ILoadDataEndListener loadendListener;
	
	private LinearLayout ll_myShop, ll_wait_pay, ll_wait_send, ll_wait_receiver,
			ll_wait_comment, ll_refund, ll_tb_tiezi, ll_tb_his, ll_tb_collection,
			ll_tb_msg, ll_collection, ll_coins, ll_signLayout;	
	
	private LayoutInflater mInflater;
	private ImageView img_set, img_msg, img_sex, img_bgs,img_icon_sign;
	private RemoteImageView img_head, img_head_login;
	private TextView tv_name, tv_sign, tv_viplevel,tv_points,tv_coins,tv_isSign,tv_logintxt,tv_productName,tv_tiebaName,tv_collectionName,tv_order;
	private LinearLayout ll_person_msg, ll_jifen,ll_jifen_detail,ll_signss,ll_vipDetail,ll_check_order;
	private FrameLayout fl_personmsg_root;
	
	private LinearLayout ll_dyn_add,dyn_ll_add_collection;
	private ImageView img_waitcomment, img_waitpay, img_waitreceive,img_waitsend,img_refund,img_tb_tiezi,img_tb_history,img_tb_collection,img_tb_msg;	
	private int[] ivStrings = new int[]{R.drawable.dyn_account_icon01,R.drawable.dyn_account_icon05,R.drawable.dyn_account_icon02,R.drawable.dyn_account_icon04,R.drawable.dyn_account_icon06};

	
	/**
	 * Both are built the same way in the constructor; the web calls here pass mHandler, except
	 * getPushMsgNum, which passes handler.
	 */
	private CenterHandler handler,mHandler;
	/** 获取推送消息 */
	private final int GET_PUSHMSG_NUM = 6;
	/** 服务端定义的获取vip等级详情 */
	private static final int GET_VIP_DETAIL = 1;
	/** 服务端定义的签到 */
	private static final int GET_SIGNED = 2;
	
	/** 登录请求 */
	private final int REQUEST_LOGIN = 0;
	/** 设置资料请求 */
	private final int REQUEST_SETTING = 3;

	Intent intent;
	
	/**
	 * 个人中心menu
	 */
	private PersonMenu myMenu;
	private int position;

	private String tv_txts[];
	
	/**
	 * 商品功能块列表
	 */
	ArrayList<String> product_function = new ArrayList<String>();
	
	/**
	 * 趴图图标列表
	 */
	private ArrayList<Integer> product_icon = new ArrayList<Integer>();
	
	/**
	 * 收藏栏目列表
	 */
	ArrayList<String> collection_categor = new ArrayList<String>();
	
	/**
	 * 收藏图标列表
	 */
	private ArrayList<Integer> collection_icon = new ArrayList<Integer>();
	
	/**
	 * Configuration that decides the background, which sections are visible, section titles and
	 * which tiles appear.
	 */
	Dyn5060Vo centerVo;
	
	/**
	 * 用户登录信息
	 */
	private ClientPersionInfo info;
	
	/**
	 * Set from outside through the static setVipLevelVo.
	 */
	private VipLevelVo vipLevelVo;

	boolean flagA = false;
	boolean flagB = false;
	boolean flagC = false;
	boolean flagD = false;
	boolean flagE = false;
	boolean flagF = false;
	
	/**
	 * Static accessors like this one let other classes read or replace this instance's private VIP
	 * data and header views.
	 */
	public static VipLevelVo setVipLevelVo(DynPersonCenter5060 cent,VipLevelVo vvo){
		cent.vipLevelVo = vvo;
		return vvo;
	}
	
	/**
	 * Re-requests the VIP level with the fixed GET_VIP_DETAIL code; the int argument is not read.
	 */
	public static void refreshVipDetail(DynPersonCenter5060 cent,int v){
		cent.getVipDetail(GET_VIP_DETAIL);
	}
	
	public static VipLevelVo getVipLevelVo(DynPersonCenter5060 cent){
		return cent.vipLevelVo;
	}
	
	public static TextView getPointsView(DynPersonCenter5060 cent){
		return cent.tv_points;
	}
	
	public static TextView getCoinsView(DynPersonCenter5060 cent){
		return cent.tv_coins;
	}
	
	public static ImageView getSignIconView(DynPersonCenter5060 cent){
		return cent.img_icon_sign;
	}
	
	public static TextView getIsSignView(DynPersonCenter5060 cent){
		return cent.tv_isSign;
	}

	public static TextView getVipLevelView(DynPersonCenter5060 center) {
		return center.tv_viplevel;
	}
	
	
	/** 等待数据提交对话框 */
	public Dialog loadDialog;

	/**
	 * The ElasticScrollView is only used to switch off its pull-to-refresh.
	 */
	public DynPersonCenter5060(Context context,Dyn5060Vo centerVo,ElasticScrollView sv,FreeAct act) {
		super(context);

		this.context = context;
		this.act = act;
		this.centerVo = centerVo;
		// Sets the shared tint colour first, because initWidget and DynInit tint every icon with
		// HQCHApplication.PERSIONCENTER_TOP_COLOR.
		if (StringUtil.isNotNull(Main.clientBaseVo.getStyle_userCenterNavBgColor())) {
			HQCHApplication.PERSIONCENTER_TOP_COLOR = Main.clientBaseVo.getStyle_userCenterNavBgColor();
		} else {
			HQCHApplication.PERSIONCENTER_TOP_COLOR = HQCHApplication.PERSIONCENTER_DEFAULT_COLOR;
		}
		// Created before initWidget, which checks the user id to decide whether to fetch the VIP
		// level at once.
		info = new ClientPersionInfo(context);
		sv.setRefreshable(false);				
		loadDialog = PublicUtil.createLoadingDialog("数据提交中...", context);
		// Both handlers must exist before initWidget, since it may fire getVipDetail, which posts
		// through mHandler.
		handler = new CenterHandler(this, null);
		mHandler = new CenterHandler(this, null);
		// DynInit must follow initWidget, which fills the tile lists and finds the ll_dyn_add and
		// dyn_ll_add_collection containers.
		initWidget();
		DynInit();
	}

	private void initWidget() {
		LayoutInflater inflater = (LayoutInflater) context						
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and attached to this LinearLayout only at the end of the method.
		View view = inflater.inflate(R.layout.dyn_tab_me_2, null);
		ll_dyn_add =(LinearLayout) view.findViewById(R.id.ll_dyn_add);
		dyn_ll_add_collection =(LinearLayout) view.findViewById(R.id.dyn_ll_add_collection);
		img_set = (ImageView) view.findViewById(R.id.img_set);
		img_msg = (ImageView) view.findViewById(R.id.img_msg);
		img_sex = (ImageView) view.findViewById(R.id.img_sex);
		img_head = (RemoteImageView) view.findViewById(R.id.img_head);
		img_head_login = (RemoteImageView) view
				.findViewById(R.id.img_head_login);
		img_icon_sign = (ImageView) view.findViewById(R.id.img_icon_sign);
		img_bgs = (ImageView) view.findViewById(R.id.img_bgs);

		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_sign = (TextView) view.findViewById(R.id.tv_sign);
		tv_viplevel = (TextView) view.findViewById(R.id.tv_viplevel);
		tv_points = (TextView) view.findViewById(R.id.tv_points);
		tv_logintxt = (TextView) view.findViewById(R.id.tv_logintxt);
		tv_coins = (TextView) view.findViewById(R.id.tv_coins);
		tv_isSign = (TextView) view.findViewById(R.id.tv_isSign);
		tv_productName = (TextView) view.findViewById(R.id.tv_productName);
		tv_tiebaName = (TextView) view.findViewById(R.id.tv_tiebaName);
		tv_collectionName = (TextView) view.findViewById(R.id.tv_collectionName);
		tv_order = (TextView) view.findViewById(R.id.tv_order);
		
		img_waitpay = (ImageView)view.findViewById(R.id.img_waitpay);
		img_waitsend = (ImageView)view.findViewById(R.id.img_waitsend);
		img_waitreceive = (ImageView)view.findViewById(R.id.img_waitreceive);
		img_waitcomment = (ImageView)view.findViewById(R.id.img_waitcomment);
		img_refund = (ImageView)view.findViewById(R.id.img_refund);
		
		img_tb_tiezi = (ImageView)view.findViewById(R.id.img_tb_tiezi);
		img_tb_history = (ImageView)view.findViewById(R.id.img_tb_history);
		img_tb_collection = (ImageView)view.findViewById(R.id.img_tb_collection);
		img_tb_msg = (ImageView)view.findViewById(R.id.img_tb_msg);
		ll_check_order = (LinearLayout)view.findViewById(R.id.ll_check_order);

		
		//待评价
		FunctionPublic.setBackgroundColor(
				HQCHApplication.PERSIONCENTER_TOP_COLOR, img_waitcomment);
		
		//待支付
		FunctionPublic.setBackgroundColor(
				HQCHApplication.PERSIONCENTER_TOP_COLOR, img_waitpay);		
		
		//待收货
		FunctionPublic.setBackgroundColor(
				HQCHApplication.PERSIONCENTER_TOP_COLOR, img_waitreceive);		
		
		//退款
		FunctionPublic.setBackgroundColor(
				HQCHApplication.PERSIONCENTER_TOP_COLOR, img_refund);	
		
		//待发货
		FunctionPublic.setBackgroundColor(
				HQCHApplication.PERSIONCENTER_TOP_COLOR, img_waitsend);	
		
		//发帖
		FunctionPublic.setBackgroundColor(
				HQCHApplication.PERSIONCENTER_TOP_COLOR, img_tb_tiezi);
		
		//浏览记录
		FunctionPublic.setBackgroundColor(
				HQCHApplication.PERSIONCENTER_TOP_COLOR, img_tb_history);
		
		//收藏
		FunctionPublic.setBackgroundColor(
				HQCHApplication.PERSIONCENTER_TOP_COLOR, img_tb_collection);
		
		//我的消息
		FunctionPublic.setBackgroundColor(
				HQCHApplication.PERSIONCENTER_TOP_COLOR, img_tb_msg);

		// Background type "2" uses a picture; any other value, including null, falls back to the
		// background colour.
		if ("2".equals(centerVo.getStyle_bgType())) {
			FunctionPublic.setBackground(centerVo.getStyle_bgPic(), img_bgs);
		} else {
			FunctionPublic.setBackgroundColor(centerVo.getStyle_bgColor(), img_bgs);
		}
		
		ll_signss = (LinearLayout) view.findViewById(R.id.ll_signss); // 点击签到
		ll_wait_pay = (LinearLayout) view.findViewById(R.id.ll_wait_pay);
		ll_wait_send = (LinearLayout) view.findViewById(R.id.ll_wait_send);
		ll_wait_receiver = (LinearLayout) view
				.findViewById(R.id.ll_wait_receiver);
		ll_wait_comment = (LinearLayout) view
				.findViewById(R.id.ll_wait_comment);
		ll_refund = (LinearLayout) view.findViewById(R.id.ll_refund);
		ll_tb_tiezi = (LinearLayout) view.findViewById(R.id.ll_tb_tiezi);
		ll_tb_his = (LinearLayout) view.findViewById(R.id.ll_tb_his);
		ll_tb_collection = (LinearLayout) view
				.findViewById(R.id.ll_tb_collection);
		ll_tb_msg = (LinearLayout) view.findViewById(R.id.ll_tb_msg);
		ll_jifen = (LinearLayout) view.findViewById(R.id.ll_jifen);
		ll_jifen_detail = (LinearLayout) view.findViewById(R.id.ll_jifen_detail);
		ll_coins = (LinearLayout) view.findViewById(R.id.ll_coins);
		fl_personmsg_root = (FrameLayout) view.findViewById(R.id.fl_personmsg_root);
		ll_myShop = (LinearLayout) view.findViewById(R.id.ll_myShop);
		
		// ll_tieba is declared near the end of the class, unlike the other layout fields.
		ll_tieba = (LinearLayout) view.findViewById(R.id.ll_tieba);
		ll_collection = (LinearLayout) view.findViewById(R.id.ll_collection);		
		ll_person_msg = (LinearLayout) view.findViewById(R.id.ll_person_msg);//登录后显示
		ll_vipDetail = (LinearLayout) view.findViewById(R.id.ll_vipDetail);//vip等级详情
		

		// Prefixing "" makes a null title show as the text "null" rather than throw.
		tv_productName.setText(""+centerVo.getProductText());
		tv_tiebaName.setText(""+centerVo.getTiebaText());
		tv_collectionName.setText(""+centerVo.getCollectionText());
		
		ViewGroup.LayoutParams layoutParams = fl_personmsg_root.getLayoutParams();
		
		// Header height follows the points row: a haveJifen of "0" hides it and uses 147 dp, any
		// other value shows it and uses 197 dp.
		if ("0".equals(centerVo.getHaveJifen())) {
			ll_jifen.setVisibility(View.GONE);
			layoutParams.height = Dp2Px(context, 147);
			fl_personmsg_root.setLayoutParams(layoutParams);
		}else{
			ll_jifen.setVisibility(View.VISIBLE);
			layoutParams.height = Dp2Px(context, 197);
			fl_personmsg_root.setLayoutParams(layoutParams);
		}
		
		// Product, tieba and collection sections are hidden only by an exact "0"; any other value,
		// null included, keeps them visible.
		if ("0".equals(centerVo.getHaveProduct())) {
			ll_myShop.setVisibility(View.GONE);
		}else{
			ll_myShop.setVisibility(View.VISIBLE);
		}
		
		if ("0".equals(centerVo.getHaveTieba())) {
			ll_tieba.setVisibility(View.GONE);
		}else{
			ll_tieba.setVisibility(View.VISIBLE);
		}
		
		if ("0".equals(centerVo.getHaveCollection())) {
			ll_collection.setVisibility(View.GONE);
		}else{
			ll_collection.setVisibility(View.VISIBLE);
		}
		
//“购物车”、“会员卡”、“优惠券”、“浏览记录”、“收获地址”功能模块 
		product_function.add("购物车");
		// Cart, browsing history and address are always added, and member card and coupon only on
		// a "1" flag, so the list holds three to five entries.
		product_icon.add(R.drawable.dyn_account_icon01);
		if ("1".equals(centerVo.getHaveMemberCard())) {
			product_function.add("会员卡");
			product_icon.add(R.drawable.dyn_account_icon05);
		}
		
		if ("1".equals(centerVo.getHaveCoupon())) {
			product_function.add("优惠券");
			product_icon.add(R.drawable.dyn_account_icon02);
		}
		
		product_function.add("浏览记录");
		product_icon.add(R.drawable.dyn_account_icon04);
		product_function.add("收货地址");
		product_icon.add(R.drawable.dyn_account_icon06);
		
		// Pads to exactly five, the count DynInit loops over; with neither card nor coupon the
		// list becomes cart, history, address, "", "".
		while (product_function.size()<5) {
		product_function.add("");		
		product_icon.add(R.drawable.dyn_account_it07);			
		}	  
		
//资讯、商品、店铺、贴子4个收藏栏目轮询
		if (centerVo.getCollection_haveNews() == 1) {
			// Each collection category is added only when its int flag equals 1, giving zero to
			// four entries in a fixed order.
			collection_categor.add("资讯");
			collection_icon.add(R.drawable.dyn_account_bx01);			
		}
		
		if (centerVo.getCollection_haveProduct() == 1) {
			collection_categor.add("商品");
			collection_icon.add(R.drawable.dyn_account_bx02);
		}
		
		if (centerVo.getCollection_haveShop() == 1) {
			collection_categor.add("店铺");
			collection_icon.add(R.drawable.dyn_account_bx03);			
		}
		
		if (centerVo.getCollection_haveTieba() == 1) {
			collection_categor.add("帖子");
			collection_icon.add(R.drawable.dyn_account_bx04);
		}
		
		// Pads to four so the collection row always has four equal-width cells; blank entries get
		// the placeholder icon.
		while (collection_categor.size()<4) {
			collection_categor.add("");	
			collection_icon.add(R.drawable.dyn_account_it07);
		}
				
		// Every listener here routes to this class's onClick, which dispatches on the view id.
		img_set.setOnClickListener(this);
		img_msg.setOnClickListener(this);
		img_head.setOnClickListener(this);
		tv_name.setOnClickListener(this);
		tv_sign.setOnClickListener(this);
		ll_signss.setOnClickListener(this);
		ll_wait_pay.setOnClickListener(this);
		ll_wait_send.setOnClickListener(this);
		ll_wait_receiver.setOnClickListener(this);
		ll_wait_comment.setOnClickListener(this);
		ll_refund.setOnClickListener(this);
		ll_tb_tiezi.setOnClickListener(this);
		ll_tb_his.setOnClickListener(this);
		ll_tb_collection.setOnClickListener(this);
		ll_tb_msg.setOnClickListener(this);
		img_head_login.setOnClickListener(this);
		ll_jifen_detail.setOnClickListener(this);
		ll_coins.setOnClickListener(this);
		tv_order.setOnClickListener(this);
		
		ll_check_order.setOnClickListener(this);
		// FILL_PARENT is the older name of MATCH_PARENT.
		addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		
		// Fetches the VIP level at once only for a logged-in user; onResume does the same later.
		if (info.getUserId() != null) {
			getVipDetail(GET_VIP_DETAIL);//获取会员等级
		}
	}
	
	/**
	 * 动态效果初始化
	 */
	private void DynInit(){
		
		//动态添加View
	LayoutInflater inflate=(LayoutInflater)
	context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// Loops a fixed five times, which is safe only because initWidget pads product_function to
	// exactly five entries.
	for(int i=0;i<5;i++){
		View view=inflate.inflate(R.layout.dyn_account_center, null);
		
		ImageView ivCenter=(ImageView)view.findViewById(R.id.ivDynAccount);
		TextView tvName=(TextView)view.findViewById(R.id.tv_dyn_account);
		view.findViewById(R.id.v_dyn_account);


		
		// Blank padding entries produce a tile with empty text whose click matches none of the
		// branches below and does nothing.
		tvName.setText(""+product_function.get(i));
		
		ivCenter.setImageResource(product_icon.get(i));
		FunctionPublic.setBackgroundColor(HQCHApplication.PERSIONCENTER_TOP_COLOR,ivCenter);

		
		// Zero width with weight 1.0 splits the row evenly among the five tiles; the height is 63
		// dp in pixels.
		view.setLayoutParams(new LinearLayout.LayoutParams(
				Dp2Px(context, 0), Dp2Px(context, 63), 1.0F));
		
		
		// The index is stored as a tag so the shared listener can look up the tile's label on
		// click.
		view.setTag(i);
	view.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	Intent intent;
	    	// Dispatches on the label text, not the position, so a tile's action follows its label
	    	// wherever padding or flags place it.
	    	int i = (Integer) v.getTag();
	    	if (product_function.get(i).equals("购物车")) {
				if (isLogin()) {
					intent = new Intent(context,BuyCarNew.class);
					context.startActivity(intent);
				}
			}else if (product_function.get(i).equals("会员卡")) {
//				会员卡
				if (isLogin()) {
					intent = new Intent(context,BuyVipCard.class);
					context.startActivity(intent);
				}
						
			}else if (product_function.get(i).equals("优惠券")) {
//				优惠券
				if (isLogin()) {
					intent = new Intent(context,BuyCouponCard.class);
					context.startActivity(intent);
				}
			}else if (product_function.get(i).equals("浏览记录")) {
//				浏览记录
				if (isLogin()) {
					intent = new Intent(context,BuyViewHistory.class);
					context.startActivity(intent);
				}
			}else if (product_function.get(i).equals("收货地址")) {
//				收获地址
				if (isLogin()) {
					intent = new Intent(context,BuyAddressList.class);
					context.startActivity(intent);
				}
			}

	    }
	});

	ll_dyn_add.addView(view);
		
	}
	
	/**
	 * 收藏栏目
	 */
	for(int i=0;i<collection_categor.size();i++){
		// Loops over the padded list, so exactly four cells are added.
		View view=inflate.inflate(R.layout.dyn_collection, null);
		
		ImageView iv=(ImageView)view.findViewById(R.id.iv_collection);
		TextView tv=(TextView)view.findViewById(R.id.tv_dyn_collection);
		
		tv.setText(""+collection_categor.get(i));		
		iv.setImageResource(collection_icon.get(i));
		FunctionPublic.setBackgroundColor(HQCHApplication.PERSIONCENTER_TOP_COLOR,iv);

		
		// Zero width with weight 1.0 shares the row evenly between the four cells.
		view.setLayoutParams(new LinearLayout.LayoutParams(
				Dp2Px(context, 0), LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
		
		
		// Stores the index for the click listener, which reads the category label back from
		// collection_categor.
		view.setTag(i);
	view.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	int i = (Integer) v.getTag();

	    	// The Intent is stored in the shared intent field before isLogin runs; isLogin
	    	// overwrites that field only on the logged-out path, where false stops the code below.
	    	intent = new Intent(context, PersionCollection.class);
			if (isLogin()) {
				// The whole configuration, the collection section title and the "5060" marker
				// travel to the collection screen as extras.
				intent.putExtra("centervo", centerVo);
				intent.putExtra("titleName", centerVo.getCollectionText());
				intent.putExtra("is5060", "5060");
				// Categories map to collectionType strings 1 to 4; a blank padding cell matches
				// none, so it opens the screen with no collectionType extra.
				if ("资讯".equals(collection_categor.get(i))) {
					intent.putExtra("collectionType", "1");					
				}else if ("商品".equals(collection_categor.get(i))) {
					intent.putExtra("collectionType", "2");					
				}else if ("店铺".equals(collection_categor.get(i))) {
					intent.putExtra("collectionType", "3");										
				}else if ("帖子".equals(collection_categor.get(i))) {
					intent.putExtra("collectionType", "4");										
				}
				context.startActivity(intent);
			}     
			
	    }
	});

	dyn_ll_add_collection.addView(view);
		
	}	
	}
	
	/**
	 * dp转换为px
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public int Dp2Px(Context context, float dpValue) {
		// Scales by screen density and adds 0.5 so the cast rounds to nearest: 147 dp at density
		// 1.5 gives 220.5 + 0.5 = 221 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}	

	// 签到
	private void signed(int method) {
		// Sign-in sends memberId and appId as JSON to the member sub-URL, operation "signed".
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberId", info.getUserId());
		map.put("appId", "YOUR_APP_ID");
		// The request carries the method code (GET_SIGNED here) along with mHandler; this call and
		// getVipDetail differ only in that code and the operation name.
		WebServicePool pool = new WebServicePool(
				method,
				mHandler,
				"json",
				PublicUtil.map2Json(map),
				"http://ws.service.example",
				YYGYContants.BUY_SUBURL_MEMBER, "signed");
		pool.doRequest(pool);

	}
	
	/**
	 * 服务端定义的获取vip等级详情
	 * @param method 1
	 */
	private void getVipDetail(int method) {
		// Same body as signed, sent to operation "getVipLevel"; memberId is whatever
		// ClientPersionInfo returns, null included.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memberId", info.getUserId());
		map.put("appId", "YOUR_APP_ID");
		WebServicePool pool = new WebServicePool(
				method,
				mHandler,
				"json",
				PublicUtil.map2Json(map),
				"http://ws.service.example",
				YYGYContants.BUY_SUBURL_MEMBER, "getVipLevel");
		pool.doRequest(pool);
		
	}

	
	/**
	 * Redraws the header from the stored login state; called from onResume and onActivityResult,
	 * so the header tracks logins made on other screens.
	 */
	private void changeLoginInfo() {
		if (info.getUserId() == null) {
			img_head_login.setVisibility(View.VISIBLE);
			tv_logintxt.setVisibility(View.VISIBLE);
			img_head.setVisibility(View.GONE);
			ll_person_msg.setVisibility(View.GONE);
			ll_vipDetail.setVisibility(View.GONE);
			// Sign-in is unclickable while logged out and clickable again after a login.
			ll_signss.setClickable(false);
		} else {
			// Logged in: the avatar, profile block and VIP row replace the login prompt, and
			// sign-in becomes tappable.
			ll_signss.setClickable(true);
			img_head_login.setVisibility(View.GONE);
			tv_logintxt.setVisibility(View.GONE);
			img_head.setVisibility(View.VISIBLE);
			ll_person_msg.setVisibility(View.VISIBLE);
			ll_vipDetail.setVisibility(View.VISIBLE);
			// The nickname row is hidden rather than left blank when StringUtil.isNotNull rejects
			// the name.
			if (StringUtil.isNotNull(info.getUserNikeName())) {
				tv_name.setText(info.getUserNikeName());
				tv_name.setVisibility(View.VISIBLE);
			}else {
				tv_name.setVisibility(View.GONE);
			}
			// A null signature shows the placeholder text "个性签名".
			if (info.getUserSign() != null) {
				tv_sign.setText(info.getUserSign());
			} else {
				tv_sign.setText("个性签名");
			}
			// The avatar is reloaded only when a head-face URL exists; otherwise the image view
			// keeps what it already shows.
			if (info.getUserHeadFace() != null) {
				img_head.setDefaultImage(R.drawable.account_defaultpic);
				// Loads the URL as a rounded image with 100 as the rounding argument.
				img_head.setImageUrlRound(info.getUserHeadFace(), 100);
				img_head.refreshDrawableState();
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Settings and login go through the parent activity's startActivityForResult with codes 3
		// and 0; the other cases start screens directly, most of them only after isLogin passes.
		switch (view.getId()) {
		case R.id.img_set:
			intent = new Intent(context, SetInfo.class);
			act.getParent().startActivityForResult(intent, REQUEST_SETTING);
			break;
		case R.id.img_msg:

//			 消息模块--微讯
			if (isLogin()) {
				intent = new Intent(context, XfMsgCenter.class);
				context.startActivity(intent);
			}
			break;
		case R.id.img_head_login:
			intent = new Intent(context, SmsLogin.class);
			act.getParent().startActivityForResult(intent, REQUEST_LOGIN);
			break;
		case R.id.img_head:
		case R.id.tv_name:
			if (isLogin()) {
				intent = new Intent(context, PersonInfo.class);
				context.startActivity(intent);
			}
			break;
		case R.id.tv_sign:
			break;
		case R.id.ll_signss:
			if (isLogin()) {
				signed(GET_SIGNED);
			}
			break;
		// The order tiles all open BuyMyOrderList and differ only in the status extra: "4" here,
		// "1", "2", "5" below and "-2" for the full list.
		case R.id.ll_wait_pay:
			if (isLogin()) {
				intent = new Intent(context, BuyMyOrderList.class);
				intent.putExtra("status", "4");
				context.startActivity(intent);
			}
			break;
		case R.id.ll_wait_send:
			if (isLogin()) {
				//买家已付款
				intent = new Intent(context, BuyMyOrderList.class);
				intent.putExtra("status", "1");
				context.startActivity(intent);
			}
			break;
		case R.id.ll_wait_receiver:
			if (isLogin()) {
				//卖家已发货
				intent = new Intent(context, BuyMyOrderList.class);
				intent.putExtra("status", "2");
				context.startActivity(intent);
			}
			break;
		case R.id.ll_wait_comment:
			if (isLogin()) {
				//待发表评论
				intent = new Intent(context, BuyProCommentList.class);
				context.startActivity(intent);
			}
			break;
		case R.id.ll_refund:
			if (isLogin()) {
				//退货
				intent = new Intent(context, BuyMyOrderList.class);
				intent.putExtra("status", "5");
				context.startActivity(intent);
			}
			break;
		case R.id.tv_order:
		case R.id.ll_check_order:
			if (isLogin()) {
				//全部
				intent = new Intent(context, BuyMyOrderList.class);
				intent.putExtra("status", "-2");
				context.startActivity(intent);
			}
			break;
		// The four tieba tiles go through checkLogin, which either starts the target screen or
		// starts the login screen without requesting a result.
		case R.id.ll_tb_tiezi:
			if (isLogin()) {
				checkLogin(TMytopicAndComment.class);
			}
			break;
		case R.id.ll_tb_his:
			checkLogin(TMyHistory.class);
			break;
		case R.id.ll_tb_collection:
			checkLogin(TMyCollection.class);
			break;
		case R.id.ll_tb_msg:
			checkLogin(TMsg.class);
			break;

		// Points and coins open the same web view; coins add the extra "coins" = "1".
		case R.id.ll_jifen_detail:
			if (isLogin()) {
				intent = new Intent(context, VipLevelDetailWebView.class);
				context.startActivity(intent);
			}
			break;
		case R.id.ll_coins:
			if (isLogin()) {
				intent = new Intent(context, VipLevelDetailWebView.class);
				intent.putExtra("coins", "1");
				context.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	
	/**
	 * 获取推送消息的数量
	 */
	private void getPushMsgNum(int method) {
		//目前只需要 最新消息的时间（判断有没有）
		String readTime = "2017-07-04 20:18:024" ;
		// Uses the last stored push-message time when there is one, otherwise the hard-coded
		// default string.
		if (info.getLastPushMsgTime() != null) {
			readTime = info.getLastPushMsgTime();
		}
		// Asks for page 1 with page size 1, so at most one message comes back.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("readTime", readTime);
		map.put("currPage", 1);
		map.put("pageSize", 1);

		// Posts through handler rather than mHandler, operation "getMyMsg", with the code the
		// caller passes.
		WebServicePool pool = new WebServicePool(method, handler, "json",
				PublicUtil.map2Json(map), "http://ws.service.example",
				YYGYContants.BUY_SUBURL_MEMBER, "getMyMsg");
		pool.doRequest(pool);
	}
	
	/**
	 * Returns whether a user id is stored; when none is, it also starts the login screen for a
	 * result via the parent activity, so callers just skip their action on false.
	 */
	final boolean isLogin() {
		if (info.getUserId() == null) {
			// Overwrites the shared intent field, which matters to callers that built their Intent
			// in that field before calling this.
			intent = new Intent(context, YYGYContants.getLoginClass());
			act.getParent().startActivityForResult(intent, REQUEST_LOGIN);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Lifecycle hooks with empty bodies; setup happens in the constructor and refreshes in
	 * onResume and onActivityResult.
	 */
	@Override
	public void init() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onPause() {
		
	}

	/**
	 * Fixed answers to the ISelfViewDyn host: true here and false from isCache.
	 */
	@Override
	public boolean isOnMethod() {
		return true;
	}

	@Override
	public void initData() {
		// Reports code 2 to the listener at once, since this view loads no data of its own here.
		if (loadendListener != null) {
			loadendListener.onLoadSuccess(2);
		}
	}

	@Override
	public void onRefresh() {
		// Reports code 3, the refresh counterpart of initData's 2.
		if (loadendListener != null) {
			loadendListener.onLoadSuccess(3);
		}
	}

	@Override
	public boolean isCache() {
		return false;
	}

	@Override
	public void setLoadendListener(ILoadDataEndListener loadendListener) {
		// May be replaced at any time; the last listener set receives the codes.
		this.loadendListener = loadendListener;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request or result code, so settings and login results both refresh the
		// header.
		changeLoginInfo();
		// Unlike onResume, this fetches the VIP level whether or not a user id is now stored.
		getVipDetail(GET_VIP_DETAIL);//重新获取会员等级
		// Starts XChatService after every activity result.
		context.startService(new Intent(context, XChatService.class));
	}

	@Override
	public void onResume() {
		// The header is refreshed on every resume, and the VIP level only when a user id is
		// stored.
		changeLoginInfo();
		if (info.getUserId() != null) {
			getVipDetail(GET_VIP_DETAIL);//获取会员等级
		}
	}
	
	/**
	 * Used by initWidget to show or hide the tieba section.
	 */
	private LinearLayout ll_tieba;

	/**
	 * Returns false and starts the login screen when no user id is stored; otherwise starts cls
	 * and returns true.
	 */
	private boolean checkLogin(Class<? extends TBBaseAct> cls) {
		if (info.getUserId() == null) {
			// Built on the application instance and started with plain startActivity, so this
			// login returns no result to onActivityResult.
			intent = new Intent(
					HQCHApplication.getInstance(), YYGYContants.getLoginClass());
			context.startActivity(intent);
			return false;
		}
		intent = new Intent(context, cls);
		context.startActivity(intent);
		return true;
	}
}
