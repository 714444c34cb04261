/*
 * Sets up process-wide static state when the app starts. It stores the device identifier and
 * version code in YYGYContants, creates the client-init helper and reads the debug flag, and
 * creates the resource directory generator. It then builds the bitmap, drawable and sdcard caches,
 * configures the Universal Image Loader singleton, and starts the Baidu map SDK only when the
 * manifest carries a key. Other code reads this state through public static fields and
 * getInstance(). The order in onCreate matters: instance and mDirGenerator must be set before
 * baseImgCachePath is built, because that path comes from getInstance().getResourceDir().
 */
package cn.cyrenia.ckj10667846;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.util.imge.BitmapCache;
import cn.cyrenia.mcd.util.imge.CacheUtil;
import cn.cyrenia.mcd.util.imge.DrawableCache;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.buy.BuyTempShopMsgVo;
import cn.cyrenia.vertify.base.ClientInitInfoHelpler;
import cn.cyrenia.vertify.base.YygyResourceDirGenerator;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.util.ArrayList;

public class HQCHApplication extends Application
{
    public static Main mainActivity;
    public static HQCHApplication instance;
    public static ClientInitInfoHelpler mHelper;
    public static YygyResourceDirGenerator mDirGenerator;//资源目录生成工具类

    public static final String CLIENT_FLAG = "10667846";
    public static final String DOMAIN = "www.appbuilder.example";
    public static final String INTERFACE_VERSION = "/v2.0";
    public static final String timeFlag = "2017-07-04 20:18:024"; //客户端与数据库更新标识

    /**
     * onCreate asks mHelper only while this is false, so a true value here forces debug logging
     * whatever the helper reports.
     */
    public static boolean DEBUG = false; //系统日志开关

    public static boolean ISASSIT_VIEW = false;
    public static boolean isLBSopen = true;
    public static BitmapCache mNetworktImageCache; // 网络图片的缓存工具类
    public static DrawableCache mLocalDrawableCaches; // 应用资源图片的缓存工具类
    public static String lastUpdateTimeFlag = "2010-09-18 19 :25:00.000";//上一次服务器信息更新的时间标识

    /**
     * Both this and XMPP_SERVER are derived from DOMAIN when the class loads, so changing DOMAIN
     * moves the web and chat hosts together.
     */
    public static String IP_CYRENIA = "http://"+DOMAIN;
    public static String IP_CMS = "http://cms.appbuilder.example";

    //////////////////////XMPP基础设置 start/////////////////////////
    public static String XMPP_SERVER_NAME = "www.appbuilder.example";

    public static String XMPP_SERVER = DOMAIN;
    public static String XMPP_DEVICETYPE = "andorid";
    public static int XMPP_PORT = 5222;
    public static int XMPP_HAVE_ROSTER_POWER = 0;
    public static boolean isChatActive = false;
    //////////////////////XMPP基础设置 end/////////////////////////

    public static final int PUSH_TIME = 120000;

    public static CacheUtil cacheUtil;// sdcard缓存工具类

    //个人中心TOP 用户名字颜色
    public static String PERSIONCENTER_TOP_COLOR;
    public static String PERSIONCENTER_DEFAULT_COLOR = "3fc2f9";
    public static String APP_ICON = "";

    //缓存
    public static String IMAGE_CACHE_PATH = "imgcache";
    public static String IMAGE_CACHE_UPLOAD = "upload";
    public static String baseImgCachePath;

    //----------临时变量
    public static String selfJid,currentUserJid,currentChatServerJID;
    public static String haveMsg,haveService,haveTieba;
    public static ArrayList<BuyTempShopMsgVo> tempMsgVos = new ArrayList<BuyTempShopMsgVo>();

    public String PKGNAME = "cn.cyrenia.ckj10667846";

    @Override
    public void onCreate()
    {

        super.onCreate();

        //获取设备MAC地址作为标识
        YYGYContants.IMEI = PublicUtil.getMacAddress(this);
        //获取当前版本号
        YYGYContants.VERSION_CODE = PublicUtil.getVersionCode(this, getPackageName());
        YYGYContants.PHONE_NUMBER = "";
        //获取客户端初始化信息工具类
        mHelper = new ClientInitInfoHelpler(this, CLIENT_FLAG);

        // Reading the flag from the helper can only turn debug on, never off.
        if(!DEBUG){
            DEBUG = mHelper.getIsDebug();
        }

        //创建资源文件夹
        mDirGenerator = YygyResourceDirGenerator.getInstance(CLIENT_FLAG);

        // Until this line runs, getInstance() returns null, so nothing that calls it may run
        // earlier in onCreate.
        instance = this;

        // The image caches are built before the path below and before the map SDK.
        initImageCache();

        // The result ends with a separator so callers can append a file name directly; for
        // example, a resource dir of /sdcard/x gives "/sdcard/x/imgcache/".
        baseImgCachePath  = getInstance().getResourceDir()
                 + File.separator
                + IMAGE_CACHE_PATH + File.separator;
                
        initBaiduMap();

    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap(){
        try
        {
            // When the manifest declares no meta-data, metaData is null and getString throws; the
            // catch below then records that there is no key.
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String baiduKey = appInfo.metaData.getString("com.baidu.lbsapi.API_KEY");
            if(StringUtil.isNotNull(baiduKey)){


                //初始化百度地图
                SDKInitializer.initialize(this);
                // Other code can check HAS_BAIDUKEY to learn whether the map SDK was initialized,
                // and it is cleared on every failure path.
                YYGYContants.HAS_BAIDUKEY = true;
            }else{

                YYGYContants.HAS_BAIDUKEY = false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            YYGYContants.HAS_BAIDUKEY = false;
        }
    }

    /**
     * Joins the resource directory (a File, turned into its path string) with the name;
     * mDirGenerator is only set in onCreate, so this must not run before that.
     */
    public String getFilePathByName(String fileName){
       return mDirGenerator.getResourceDir() + File.separator + fileName;
    }
    /**
     * 初始化图片缓存
     */
    private void initImageCache()
    {
        mNetworktImageCache = new BitmapCache();
        mLocalDrawableCaches = new DrawableCache();
        cacheUtil = new CacheUtil(this);

        initUniversalCache();
    }

    /**
     * 获取外置存储中存放资源文件的目录
     */
    public File getResourceDir(){
        return mDirGenerator.getResourceDir();
    }

    /**
     * 获取sd卡接口缓存、日志目录
     */
    public File getYygyDir(){
        return mDirGenerator.getyygyDir();
    }

    /**
     * 获取全局的HQCHApplication
     *
     * @return HQCHApplication
     */
    public static HQCHApplication getInstance()
    {
        return instance;
    }

    /**
     * 显示带文字的Toast
     *
     * @param msg
     *            显示的文字
     * @param time
     *            显示时长
     */
    public void initToast(String msg, int time)
    {
        // Both toast helpers use the static mainActivity as the context, and this class never
        // assigns it.
        Toast.makeText(mainActivity, msg, time).show();

    }

    /**
     * 显示带文字的Toast
     *
     * @param resId
     *            文字资源id
     * @param time
     *            显示时长
     */
    public void initToast(int resId, int time)
    {
        Toast.makeText(mainActivity, resId, time).show();
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
    }

    /**
     * 得到自定义的progressDialog
     *
     * @param context
     * @param msgId
     *            提示文字资源id
     * @return 加载对话框
     */
    public static Dialog createLoadingDialog(Context context, int msgId)
    {
        // Static, so callers can build the dialog from any Context without the application
        // instance.
        LayoutInflater inflater = LayoutInflater.from(context);
        //加载布局
        View v = inflater.inflate(R.layout.loading_dialog, null);
        //main布局
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);//提示文字

        // The resource id must point to a string, because TextView.setText(int) looks it up as
        // text.
        tipTextView.setText(msgId);//设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);//创建自定义样式dialog

        // FILL_PARENT makes the content fill the whole dialog window given by the loading_dialog
        // style.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));//设置布局

        return loadingDialog;

    }

    /**
     * Must run before any ImageLoader display call. Five threads run at priority 3 (NORM_PRIORITY
     * 5 minus 2) so image work yields to the UI. The memory and disk limits are each 50 × 1024 ×
     * 1024 = 52,428,800 bytes, and the disk cache also stops at 50 files, named by an MD5 of the
     * image URL. LIFO loads the most recently requested images first, which suits scrolling lists.
     * The downloader allows 5000 ms to connect and 30000 ms to read.
     */
    private void initUniversalCache(){
        // 初始化imageLoaderConfig
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
                this)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(50 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(50)

                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this, 5000, 30000))
                .build();
        // 初始化imageloader
        ImageLoader.getInstance().init(configuration);
    }
}
