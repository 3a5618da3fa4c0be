/*
 * Hosts the Unity player and connects it to the QuickSDK account and payment library and to camera
 * or gallery image picking. Public methods start SDK actions, mostly on the UI thread. Results go
 * back to Unity as strings sent to OnNativeMessage on the _AppRoot object, such as
 * "AuthSuccess#...", "LoginFail" or "PhotoGraph#path". onCreate registers the SDK notifiers,
 * resolves the product code and key, and then calls init; each lifecycle event is forwarded to the
 * SDK after the superclass call. A splash view covers the Unity view from onCreate until
 * OnUnityEngineLoaded fades it out. Picked or captured images are cropped, saved as JPEG, and
 * their path is sent to Unity.
 */
package com.gardabex.androidu3d;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class GameMainActivity extends UnityPlayerActivity
{	
	private Context mContext = null;
	/**
	 * Camera output file set by TakePhoto; onActivityResult crops it after a capture and deletes
	 * it after any non-cancelled crop result.
	 */
	private File tempFile;
	/* 用来标识请求照相功能的activity */
	public static final int NONE = 0;
	/**
	 * Request codes for startActivityForResult (2 camera, 1 gallery, 3 crop) that onActivityResult
	 * dispatches on. NONE is 0, the value of Activity.RESULT_CANCELED, and is compared against
	 * resultCode.
	 */
	public static final int PHOTOHRAPH = 2;
	private static final int PHOTO_REQUEST_CODE = 1;		// 相册
	
	/* 用来标识请求裁剪的activity */
	public static final int PHOTO_REQUEST_CUT = 3;		// 结果

	// 默认值，可被 AppConfig 中的配置覆盖
	private static String QUICK_PRODUCT_CODE = "YOUR_PRODUCT_CODE";
	/**
	 * onCreate replaces these with non-blank AppConfig values before init. Because they are
	 * static, the resolved values also fill the channel, mark and sign fields in
	 * sendQuickAuthSuccess.
	 */
	private static String QUICK_PRODUCT_KEY = "YOUR_PRODUCT_KEY";
	/**
	 * Splash overlay; both fields are non-null from onCreate until the fade-out in
	 * OnUnityEngineLoaded ends and clears them.
	 */
	LinearLayout _splashBg = null;
	ImageView _splashImage = null;	

	private String TAG = "quicksdk";


	private Handler mainThreadHandler;
	public GameMainActivity()
	{
		 // getMainLooper is static, so this Handler can be built in the constructor, before any
		 // Context is ready.
		 mainThreadHandler = new Handler(Looper.getMainLooper());
	}

	//SDK调用阶段
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		mContext = this;

		// 闪屏图盖在 Unity 画面上，OnUnityEngineLoaded 时淡出移除
		Log.d("GameMainActivity", "ShowSplashImage");
		_splashBg = new LinearLayout(this);
		_splashImage = new ImageView(this);
		_splashImage.setImageResource(R.drawable.splash);
		_splashBg.addView(_splashImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Adding the overlay to mUnityPlayer layers it over the Unity rendering until
		// OnUnityEngineLoaded removes it.
		mUnityPlayer.addView(_splashBg);
		
		Log.i(TAG, "quick oncreate");

		QuickSDK.getInstance().setIsLandScape(true);

		// 设置sdk 回调函数
		initQkNotifiers();
		// A null, empty or whitespace-only value keeps the current default; only a non-blank value
		// replaces it before init reads it.
		String config_id = AppConfig.getInstance().getConfigValue("product_code");
		String config_key = AppConfig.getInstance().getConfigValue("product_key");
		if (config_id != null && config_id.trim().length() > 0)
		{
			QUICK_PRODUCT_CODE = config_id;
		}

		if (config_key != null && config_key.trim().length() > 0)
		{
			QUICK_PRODUCT_KEY = config_key;
		}
		//SDK 初始化
		Sdk.getInstance().init(this, QUICK_PRODUCT_CODE, QUICK_PRODUCT_KEY);

		// The SDK is initialised with the resolved code and key first, and only then does it
		// receive the activity's onCreate.
		Sdk.getInstance().onCreate(this);

	}

	/**
	 * Trims the value's string form and falls back when the result is empty. For example, null or
	 * "  " gives defaultValue, and " ab " gives "ab".
	 */
	private String stringOrDefault(Object value, String defaultValue) 
	{
    	String str = safeString(value).trim();
		return str.length() == 0 ? defaultValue : str;
	}

	/**
	 * Maps null to "" so callers can trim or format without a null check; any other value goes
	 * through String.valueOf.
	 */
	private String safeString(Object value)
	{
		if (value == null) {
			return "";
		}
		return String.valueOf(value);
	}

	/**
	 * Sends "AuthSuccess#" followed by seven '|'-separated fields: uid, token, Unix seconds,
	 * product code, uid again, product code again, and product key. With uid 42, token t, time T,
	 * code C and key K this gives AuthSuccess#42|t|T|C|42|C|K. A null uid or token becomes an
	 * empty field, and a null userInfo sends LoginFail instead.
	 */
	private void sendQuickAuthSuccess(UserInfo userInfo)
	{
		if (userInfo == null) 
		{
			UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "LoginFail");
			return;
		}
		String userName = safeString(userInfo.getUID());
		String token = safeString(userInfo.getToken());
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		String channelId = QUICK_PRODUCT_CODE;
		String openId = userName;
		String mark = QUICK_PRODUCT_CODE;
    	String sign = QUICK_PRODUCT_KEY;
		UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", String.format("%s#%s|%s|%s|%s|%s|%s|%s", "AuthSuccess", userName, token, timestamp, channelId, openId, mark, sign));
	}

	/**
	 * Turns SDK init, login, logout, exit and account-switch outcomes into log lines or Unity
	 * messages. onCreate calls it before Sdk init.
	 */
	private void initQkNotifiers()
	{
		QuickSDK.getInstance()
		/**      
		 * 设置初始化通知
		 * 
		 * @param initNotifier
		 *            初始化成功失败监听
		 * */
		.setInitNotifier(new InitNotifier()
		{

			@Override
			public void onSuccess()
			{
				Log.i(TAG, "初始化成功");
			}

			@Override
			public void onFailed(String error, String msg)
			{
				Log.i(TAG, "初始化失败");
			}

		})

		/**
		 * 设置登录通知
		 * 
		 * @param loginNotifier
		 *            登录成功失败监听
		 * */
		.setLoginNotifier(new LoginNotifier()
		{

			@Override
			public void onSuccess(UserInfo userInfo)
			{
				sendQuickAuthSuccess(userInfo);
			}

			@Override
			public void onFailed(String error, String msg)
			{
				// Failure sends LoginFail, but a cancelled login is only logged, so Unity gets no
				// message for it.
				UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "LoginFail");
			}

			@Override
			public void onCancel()
			{
				Log.i(TAG, "取消登陆");
			}

		})

		/**
		 * 游戏登出通知
		 * 
		 * @param logoutNotifier
		 *            登出监听
		 * */
		.setLogoutNotifier(new LogoutNotifier()
		{

			@Override
			public void onSuccess()
			{
				Log.i(TAG, "注销成功");
				// Both logout outcomes reach Unity, as LogoutSuccess or LogoutFail.
				UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "LogoutSuccess");
			}

			@Override
			public void onFailed(String error, String msg)
			{
				Log.i(TAG, "注销失败");
				UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "LogoutFail");
			}

		})

		/**
		 * 游戏退出通知
		 * @param exitNotifier
		 *            退出成功失败监听
		 * */
		.setExitNotifier(new ExitNotifier() 
		{
			@Override
			public void onSuccess() 
			{
				Log.i(TAG, "退出成功");
				
				// A successful SDK exit ends the whole process with status 0 instead of just
				// finishing the activity.
				System.exit(0);

			}

			@Override
			public void onFailed(String error, String msg) 
			{
				Log.i(TAG, "退出失败");
			}
		});

		/**
		 * 切换帐号通知
		 * 
		 * @param switchAccountNotifier
		 *            切换账号登录成功失败监听
		 * */
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

			/**
			 * 切换账号成功
			 * 
			 * @param userInfo
			 *            通过该参数获取用户信息(uid,token)
			 * */
			@Override
			public void onSuccess(final UserInfo userInfo) {
				Log.i(TAG, "切换成功");
				// Unity first receives SwitchAccount. About 300 ms later, on the main thread, it
				// receives the new account's AuthSuccess, so the two messages always arrive in
				// that order.
				UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "SwitchAccount");
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						sendQuickAuthSuccess(userInfo);
					}
				}, 300);
			}

			/**
			* 用户主动退出切换页面
			* 
			* */
			@Override
			public void onCancel() {
				Log.d("QuickSDK", "switch account cancel");
			}

			/**
			 * 切换账号失败
			 * 
			 * @param errorcode
			 *            错误码
			 * @param errorMsg
			 *            错误描述
			 * */
			@Override
			public void onFailed(String errorcode, String errorMsg) {
				// A cancelled or failed switch is only logged; Unity gets no message.
				Log.e("QuickSDK", "switch account failed: " + errorcode + " " + errorMsg);
			}

		});

	}

	@SuppressLint("WrongConstant")
    public void CallTakePhoto ()
    {
    	// Only logs; the camera capture itself is in TakePhoto.
    	Log.d("Photo:", "custom head upload is disabled");
    }

    public void TakePhoto ()
    {
    	// If external storage isn't mounted, no intent starts and tempFile keeps its previous
    	// value.
    	if ( hasSdcard () )
    	{
    		Intent imageCaptureIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );

			// EXTRA_OUTPUT makes the camera write the full image to temp.jpg at the external
			// storage root. The PHOTOHRAPH branch of onActivityResult then crops this same file.
			tempFile = new File ( Environment.getExternalStorageDirectory(), "temp.jpg" );

			imageCaptureIntent.putExtra ( MediaStore.EXTRA_OUTPUT, Uri.fromFile( tempFile ) );

    		startActivityForResult ( imageCaptureIntent, PHOTOHRAPH );  //照相获取图片
		}
		else
		{
			Log.d( "Photo:", "未找到存储卡，无法存储照片！" );
		}
    }
	
	 @SuppressLint("WrongConstant")
    public void CallOpenGallery ()
	 {
    	Log.d("Photo:", "custom head upload is disabled");
	 }
	 
	 public void OpenGallery ()
	 {
		 // Picks from the external images collection; the chosen image's Uri returns in
		 // data.getData().
		 Intent intent = new Intent(Intent.ACTION_PICK, null);
		  intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*" );
		  startActivityForResult (intent, PHOTO_REQUEST_CODE);
	 }

	 
	/**
	 * Asks for a 1:1 crop scaled to 320x320 JPEG with return-data true. The result therefore
	 * carries the cropped Bitmap in the "data" extra, which the PHOTO_REQUEST_CUT branch reads.
	 */
	private void crop(Uri uri) 
	{  
	    Intent intent = new Intent("com.android.camera.action.CROP");  
	    intent.setDataAndType(uri, "image/*");  
	    intent.putExtra("crop", "true");  
	    intent.putExtra("aspectX", 1);             //X方向上的比例  
	    intent.putExtra("aspectY", 1);             //Y方向上的比例  
	    intent.putExtra("outputX", 320);           //裁剪区的宽  
	    intent.putExtra("outputY", 320);        //裁剪区的高  
	    intent.putExtra("outputFormat", "JPEG");  
	    intent.putExtra("noFaceDetection", true);  
	    intent.putExtra("return-data", true);  
	    startActivityForResult(intent, PHOTO_REQUEST_CUT);  
	}
	
	//保存图片，返回文件的路径  
	public String SaveBitmap(Bitmap bitmap) throws IOException
	{
	    // A missing bitmap, or a file that can't be opened, throws IOException to onActivityResult, which sends nothing.
	    if ( bitmap == null ) throw new IOException( "no bitmap in the crop result" );
	    String savaPath = "";
	    // name already ends with '/', so the saved path is <root>/DCIM//<epoch millis>.jpg. mkdirs
	    // creates DCIM if it is absent.
	    String name = Environment.getExternalStorageDirectory().getPath()+"/DCIM/";  
	      
	    FileOutputStream fos =null;  
	    try {  
	        File file = new File(name);
	        if(!file.exists())
	        {  
	            file.mkdirs(); //创建文件夹  
	        }  
	  
	        String fileName = System.currentTimeMillis()+".jpg";
	        savaPath = name + "/" + fileName; 
	  
	        fos = new FileOutputStream(name +"/"+fileName);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	        // The exception is rethrown after logging, so the caller's catch skips the PhotoGraph
	        // message.
	        throw e;
	    }  
	      
	    // Writes at quality 100. Failures in flush or close are only logged, and the path is still
	    // returned.
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);  
	    try {  
	        fos.flush();  
	    } catch (IOException e) {
	        e.printStackTrace();
	    }  
	    try 
	    {  
	        fos.close();  
	    } catch (IOException e)
	    {  
	        e.printStackTrace();
	    }  
	  
	    return savaPath;
	}  
	  
	//判断是否有存储卡  
    private boolean hasSdcard ()
    {  
        String state = Environment.getExternalStorageState();
        if ( state.equals( Environment.MEDIA_MOUNTED ) )
        {  
            return true;  
        }
        else
        {  
            return false;  
        }  
    }  

    //-------------------------------------------------------------------------
	//应用返回阶段
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);		
		
		// A cancel (0) returns before any branch runs. A cancelled crop therefore also skips the
		// temp-file delete.
		if ( resultCode == NONE )
		{
			return;
		}
		
	    // The request codes are distinct, so at most one of these three branches runs per result.
	    if ( PHOTO_REQUEST_CODE == requestCode )
	    {
	    	if ( data == null )
			{
	    		return;
	    	}
	        
	    	crop ( data.getData() );
	    }
	    
	    if ( requestCode == PHOTOHRAPH )
	    {  
	    	if ( hasSdcard () )
			{
				// This branch ignores data and crops the tempFile that TakePhoto set.
				crop ( Uri.fromFile( tempFile ) );
			}
			else
			{
				Log.d( "Photo:", "未找到存储卡，无法存储照片！" );
			}
	    }
	  
	    if (requestCode == PHOTO_REQUEST_CUT )
	    {  
	        // With null data nothing is saved, but the temp file is still deleted below.
	        if ( data != null )
	        {  
	            Bitmap bitmapPhoto = null;
	            String fileName = null;
	  
	            try 
	            {  
	            	// A missing "data" extra yields null, which SaveBitmap turns into an
	            	// IOException.
	            	bitmapPhoto = data.getParcelableExtra("data");  
	  
	            	fileName = SaveBitmap( bitmapPhoto );
	  
	            	Log.d("Bitmap:", fileName );  
	  
	            	if ( fileName != null )  
	            	{  
	            		UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "PhotoGraph#" + fileName);  
	            	}  
	            } catch (IOException e)
	            {  
	            	e.printStackTrace();
	            }  
	        }  
	  
	        //删除临时文件  
	        try 
	        {  
	            // This also runs after gallery crops, where tempFile may be null or left from an
	            // earlier capture; the surrounding catch covers a null.
	            tempFile.delete();
	        }
	        catch (Exception e) 
	        {  
	            e.printStackTrace();
	        }  
	  
	    }
	  
	}	

	/**
	 * Each lifecycle override below calls super first and then forwards the same event to the SDK.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		//调用SDK的onStart方法
		Sdk.getInstance().onStart(this);

	}

	@Override
	public void onPause()
	{
		super.onPause();
		//调用SDK的onPause方法
		Sdk.getInstance().onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		//调用SDK的onResume方法
		Sdk.getInstance().onResume(this);
	}
	
	@Override
	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		//调用SDK的onNewIntent方法
		Sdk.getInstance().onNewIntent(newIntent);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
        //调用SDK的onStop方法
		Sdk.getInstance().onStop(this);		
		
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		//调用SDK的onDestroy方法
        Sdk.getInstance().onDestroy(this);
    }

	@Override
	public void onRestart()
	{
		super.onRestart();
		//调用SDK的onRestart方法
        Sdk.getInstance().onRestart(this);		

	}
	
	public void CallSetUID( final String uid )
	{
	}
	
	/**
	 * Login starts on the UI thread; its outcome arrives through the LoginNotifier registered in
	 * initQkNotifiers.
	 */
	public void CallSdkLogin()
	{
		Log.d("CallSdkLogin", "");
        runOnUiThread( new Runnable()
        {
			@Override
			public void run() {

                User.getInstance().login(GameMainActivity.this);
			}        	
        } );		
	}

	/**
	 * Uses the same login call as CallSdkLogin, so its result also comes through the
	 * LoginNotifier.
	 */
	public void CallSdkSwitchLogin()
	{
		runOnUiThread(new Runnable() {
			public void run() {

				User.getInstance().login(GameMainActivity.this);

			}
		});
	}
	
	public void CallSdkLogout()
	{
        // The outcome reaches Unity as LogoutSuccess or LogoutFail from the LogoutNotifier.
        runOnUiThread( new Runnable()
        {
			@Override
			public void run() {
				User.getInstance().logout(GameMainActivity.this);
			}        	
        } );
	}
	

	public void CallSdkShowMenu()
	{	
	}

	public void CallSdkShowAccountCenter()
	{
	}

	public void CallSdkHideMenu()
    {	
    }

	/**
	 * Reports the role with isCreateRole false. It uses fixed balance, VIP, party, gender, power
	 * and profession values, and the current Unix second as the creation time. It runs on the
	 * calling thread.
	 */
	public void CallSetRoleInfo(int serverId, String serverName, String roleId, String roleName, String level)
	{
		long currentTime = System.currentTimeMillis();
		String creatTime = String.valueOf(currentTime / 1000);
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(String.valueOf(serverId));
		gameRoleInfo.setServerName(serverName);
		gameRoleInfo.setGameRoleName(roleName);
		gameRoleInfo.setGameRoleID(roleId);
		gameRoleInfo.setGameBalance("0");
		gameRoleInfo.setVipLevel("0");
		gameRoleInfo.setGameUserLevel(level);
		gameRoleInfo.setPartyName("联盟");
		gameRoleInfo.setRoleCreateTime(creatTime);//角色创建时间(10位时间戳)
		gameRoleInfo.setPartyId("1000");
		gameRoleInfo.setGameRoleGender("男");
		gameRoleInfo.setGameRolePower("0");
		gameRoleInfo.setPartyRoleId("0");
		gameRoleInfo.setPartyRoleName("帮主");
		gameRoleInfo.setProfessionId("11");
		gameRoleInfo.setProfession("法师");
		gameRoleInfo.setFriendlist("无");//游戏好友列表
		User.getInstance().setGameRoleInfo(GameMainActivity.this, gameRoleInfo, false);
	}

	/**
	 * Builds the same role report as CallSetRoleInfo, but takes balance from leftMoney and VIP
	 * level from vipName. method 1 reports a role creation; any other value reports an update.
	 */
	public void CallSdkSendData(int method, int serverId, String serverName, String roleId, String roleName, String level,
		int leftMoney, int totalMoney, int vip, String vipName, String guild )
	{
		// method 为 1 时表示创建角色
		boolean isCreateRole = (method == 1);

		long currentTime = System.currentTimeMillis();
		String creatTime = String.valueOf(currentTime / 1000);
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(String.valueOf(serverId));
		gameRoleInfo.setServerName(serverName);
		gameRoleInfo.setGameRoleName(roleName);
		gameRoleInfo.setGameRoleID(roleId);
		gameRoleInfo.setGameBalance(String.valueOf(leftMoney));
		gameRoleInfo.setVipLevel(vipName);
		gameRoleInfo.setGameUserLevel(level);
		gameRoleInfo.setPartyName("联盟");
		gameRoleInfo.setRoleCreateTime(creatTime);
		gameRoleInfo.setPartyId("1000");
		gameRoleInfo.setGameRoleGender("男");
		gameRoleInfo.setGameRolePower("0");
		gameRoleInfo.setPartyRoleId("0");
		gameRoleInfo.setPartyRoleName("帮主");
		gameRoleInfo.setProfessionId("11");
		gameRoleInfo.setProfession("法师");
		gameRoleInfo.setFriendlist("无");
		User.getInstance().setGameRoleInfo(GameMainActivity.this, gameRoleInfo, isCreateRole);
	}

	/**
	 * Exiting always goes through the confirmation dialog and never straight to the SDK exit.
	 */
	public void CallSdkExit()
	{
		ShowQuitAlert();
	}

	public void OnUnityEngineLoaded()
	{
		Log.d("GameMainActivity", "OnUnityEngineLoaded");
		// On the UI thread, fades the overlay from opaque to clear over 300 ms, then removes it
		// and nulls both fields. A later call finds _splashBg null and does nothing.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Log.d("GameMainActivity", "RemoveSplashImage");
				if (_splashBg != null)
				{
					_splashBg.clearAnimation();
					AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
					anim.setDuration(300);
					_splashBg.startAnimation(anim);

					anim.setAnimationListener(new Animation.AnimationListener()
					{
						@Override
						public void onAnimationEnd(Animation animation)
						{
							mUnityPlayer.removeView(_splashBg);
							_splashBg = null;
							_splashImage = null;
						}

						@Override
						public void onAnimationRepeat(Animation animation)
						{
						}

						@Override
						public void onAnimationStart(Animation animation)
						{
						}

					});


				}
			}
		});
	}
	
    public String GetSdkTag ()
 	{       	
    	return "hj";       	
	}

	public void SetBuglyAppInfo(String appid, String channel)
	{

	}

	public String GetImei()
	{
		return "";
	}

	/**
	 * The positive button only closes the dialog. The negative button sends QuitGame to Unity
	 * instead of exiting here. Because the dialog is cancelable, back or an outside tap also
	 * closes it.
	 */
	public void ShowQuitAlert()
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				AlertDialog.Builder builder = new AlertDialog.Builder(GameMainActivity.this);
				builder.setTitle("退出游戏");
				builder.setMessage("确定要退出游戏吗？");
				builder.setCancelable(true);

				builder.setPositiveButton("继续游戏", new DialogInterface.OnClickListener() {
					//设置继续按钮
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
					//设置退出按钮
					public void onClick(DialogInterface dialog, int which) {

						UnityPlayer.UnitySendMessage("_AppRoot", "OnNativeMessage", "QuitGame");

					}
				});
				builder.show(); //弹出对话框显示
			}
		});
	}

	/**
	 * Maps the system brightness setting (0..255) to 0..1; for example, 128 gives about 0.502. If
	 * the setting can't be read, it returns 0.5.
	 */
	public float GetScreenBrightness() 
	{
		float value = 0.5f;
		try
		{
			int brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

			value = brightness/255.f;
		}
		catch (Exception e)
		{

		}
		return value;
	}

	public void CallSdkPay(
		String appOrderID, 							// 0 应用订单id
		String productID, 							// 1 商品ID
		String productName, 						// 2 商品名称
		String productDesc, 						// 3 商品介绍
		int price, 									// 4 最小货币单位（分）
		int billingCurrencyType,					// 5
		int buyNum, 								// 6 商品数量
		int cpParam, 								// 7
		String userID, 								// 8 角色信息 - 服务器ID
		String userName, 							// 9 角色信息 - 服务器名称
		String userRoleID, 							//10 角色信息 - 角色ID
		String userRoleName, 						//11 角色信息 - 角色名称
		int userLevel, 								//12 角色信息 - 角色等级
		String vipLevel, 							//13 玩家VIP等级
		String transID, 							//14 交易订单id
		String payExtra, 							//15 支付扩展参数，为空时自动拼接
		String consumeStreamId 						//16
	)
	{		
		long currentTime = System.currentTimeMillis();
		String creatTime = String.valueOf(currentTime / 1000); 	

		// Uses payExtra if it is non-empty. Otherwise it joins
		// userID|userRoleID|productID|appOrderID|transID, for example s1|r9|p3|a7|t5.
		final String ext = (payExtra != null && payExtra.length() != 0)
			? payExtra
			: userID + "|" + userRoleID+ "|" + productID +"|" + appOrderID +"|" +transID;
		
		runOnUiThread( new Runnable()
        {
			@Override
			public void run() {

				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				// Per the parameter comments, userID and userName carry the server id and name.
				// VIP level, balance and party name are fixed values.
				gameRoleInfo.setServerID(userID);
				gameRoleInfo.setServerName(userName);
				gameRoleInfo.setGameRoleName(userRoleName);
				gameRoleInfo.setGameRoleID(userRoleID);
				gameRoleInfo.setRoleCreateTime(creatTime);//角色创建时间(10位时间戳)
				gameRoleInfo.setGameUserLevel(String.valueOf(userLevel));
				
				gameRoleInfo.setVipLevel("1");
				gameRoleInfo.setGameBalance("5000");
				gameRoleInfo.setPartyName("联盟");
				
				OrderInfo oderInfo = new OrderInfo();
				// The SDK order id is transID, not appOrderID.
				oderInfo.setCpOrderID(transID);//订单号
				oderInfo.setGoodsName(productName);
				oderInfo.setCount(buyNum);//购买数量
				// price is in the smallest unit, and both amount and unit price get price/100; for
				// example, 650 becomes 6.5 whatever buyNum is.
				oderInfo.setAmount((double)price/100);//金额，注意：单位是 元       
				oderInfo.setGoodsID(productID);
				oderInfo.setGoodsDesc(productDesc);
				oderInfo.setPrice((double)price/100);
				// A blank ext, such as payExtra of "  ", falls back to the trimmed transID and
				// then to "".
				oderInfo.setExtrasParams(stringOrDefault(ext, stringOrDefault(transID, "")));//此次下单扩展参数
				Payment.getInstance().pay(GameMainActivity.this, oderInfo, gameRoleInfo);
			}        	
        } );
	}
	
}
