/*
 * Logs in and creates orders against the server at U8SDK's auth URL. auth and getOrder each read
 * package.json through DevicesUtil and merge its fields with caller and device values into a form
 * map. Each builds a parallel list of the same fields, joins it with HashMapUtil.sort, and sends
 * the MD5 of the package key followed by that string as "sign". The form is posted with
 * U8HttpUtils, and the JSON reply is handed to parseAuthResult or parseOrderResult. getOrder needs
 * U8SDK to already hold a UToken.
 */
package com.u8.sdk.verify;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;
import com.u8.sdk.utils.DevicesUtil;
import com.u8.sdk.utils.GUtils;
import com.u8.sdk.utils.HashMapUtil;
import com.u8.sdk.utils.MD5;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk代理类
 */
public class U8Proxy {

	/**
	 * 用户认证（登录验证）
	 * @param svrPath
	 * @param channalId
	 * @param uid
	 * @param token  
	 *  
	 */
	@SuppressLint("DefaultLocale") 
	public static UToken auth(String svrPath, String channalId, String uid, String token){
		// Any exception here, such as a missing asset, a missing JSON key or a network failure,
		// ends in the catch below, so auth returns an empty UToken instead of null.
		try {
			
			
			String file_name = "package.json";
			String packagejson = DevicesUtil.getJson(file_name,U8SDK.getInstance().getContext());

			
			
			// getString throws JSONException when a key is absent, so all five keys must exist in
			// package.json.
			JSONObject json = new JSONObject(packagejson);
			String game_id = json.getString("game_id");
			String channel_id = json.getString("channel_id");
			String package_name = json.getString("package_name");
			String package_version = json.getString("package_version");
			String key = json.getString("key");
			
			
			Log.e("packagejson", game_id+channel_id+ package_name +package_version);
			
			Log.e("测试", "------------------");
			Log.e("channel", channalId);
			
			// The posted map and the signature list below carry the same eleven field names, so
			// the signature covers every field that is sent.
			Map<String, String> params = new HashMap<String, String>();
			params.put("game_id", game_id);
			params.put("app_channel", channalId);
			params.put("app_uid","" + uid);
			params.put("app_token", token);
			params.put("device_type", "2");
			// device_id and uuid both receive the same GUtils.getDeviceID value, here and in the
			// signature list.
			params.put("device_id", GUtils.getDeviceID(U8SDK.getInstance().getContext()));
			params.put("uuid", GUtils.getDeviceID(U8SDK.getInstance().getContext()));
			params.put("channel_id", channel_id);
			params.put("package_name", package_name);
			params.put("package_version", package_version);
			params.put("sdk_version", U8SDK.getInstance().getSDKVersionCode());
			
			
			List<NameValuePair> signParam = new ArrayList<NameValuePair>();
			signParam.add(new BasicNameValuePair("game_id", game_id));
			signParam.add(new BasicNameValuePair("app_channel", channalId));
			
			
			signParam.add(new BasicNameValuePair("app_uid", uid));
			signParam.add(new BasicNameValuePair("app_token", token));
			signParam.add(new BasicNameValuePair("device_type", "2"));
			signParam.add(new BasicNameValuePair("device_id", GUtils.getDeviceID(U8SDK.getInstance().getContext())));
			signParam.add(new BasicNameValuePair("uuid", GUtils.getDeviceID(U8SDK.getInstance().getContext())));
			signParam.add(new BasicNameValuePair("channel_id", channel_id));
			signParam.add(new BasicNameValuePair("package_name", package_name));
			signParam.add(new BasicNameValuePair("package_version", package_version));
			signParam.add(new BasicNameValuePair("sdk_version", U8SDK.getInstance().getSDKVersionCode()));

			
			// The key is placed in front of the joined string before hashing, and it is never put
			// into params, so it stays out of the request body.
			String sign = HashMapUtil.sort(signParam);
			params.put("sign", MD5.getMD5(key+sign));
				
			
			Log.e("login", params.toString());
			
			// The query text is appended straight onto getAuthURL, so that URL must end where
			// another query parameter can follow.
			String result = U8HttpUtils.httpPost(U8SDK.getInstance().getAuthURL() +"ct=user&ac=login",params);
			
			Log.d("U8SDK", "The sign is " + sign + " The auth result is " + result);
			
			return parseAuthResult(result);
		} catch (Exception e) {
			Log.e("U8SDK", "u8server auth exception.",e);e.printStackTrace();
			return new UToken();
		}
	}
	
	
	
	/**
	 * 向服务器请求创建订单
	 * @param params 请求参数
	 * @return 订单
	 * @see PayParams
	 * @see UOrder
	 */
	public static UOrder getOrder(PayParams params){
		try{
		
			
			
			// Returns null before any file or network work when no login token has been stored,
			// for example when auth has not yet succeeded.
			if(U8SDK.getInstance().getUToken()== null){
				Log.e("U8SDK", "The user not logined. the token is null");
				return null;
			}
			
			
			Map<String, String> orderparams = new HashMap<String, String>();
			String file_name = "package.json";
			String packagejson = DevicesUtil.getJson(file_name,U8SDK.getInstance().getContext());
			JSONObject json = new JSONObject(packagejson);
			String game_id = json.getString("game_id");
			// The value is discarded, but the channel_id key must still exist, because getString
			// throws when it is missing.
			json.getString("channel_id");
			String package_name = json.getString("package_name");
			String package_version = json.getString("package_version");
			// Orders take app_channel from the "channel" entry of package.json, while auth takes
			// it from the caller's channalId argument.
			String channel = json.getString("channel");
			String key = json.getString("key");
			orderparams.put("game_id", game_id);
			orderparams.put("app_channel", channel);
			Log.e("channel", channel);
			orderparams.put("uid",params.getUid() + "");
			orderparams.put("package_name", package_name);
			orderparams.put("package_version", package_version);
			orderparams.put("server_id", params.getServerId());
			orderparams.put("role_id", params.getRoleId() + "");
			orderparams.put("role_name", params.getRoleName());
			orderparams.put("role_level", params.getRoleLevel() + "");
			orderparams.put("cp_order_num", params.getCp_order_num());
			orderparams.put("total_fee", params.getPrice() + "");
			orderparams.put("ext", params.getExtension());
			
			//创建一个集合对象
			List<NameValuePair> signinfoParam = new ArrayList<NameValuePair>();
			signinfoParam.add(new BasicNameValuePair("game_id", game_id));
			signinfoParam.add(new BasicNameValuePair("app_channel", channel));
			signinfoParam.add(new BasicNameValuePair("uid",params.getUid() ));
			signinfoParam.add(new BasicNameValuePair("package_name", package_name));
			signinfoParam.add(new BasicNameValuePair("package_version", package_version));
			signinfoParam.add(new BasicNameValuePair("server_id", params.getServerId()));
			signinfoParam.add(new BasicNameValuePair("role_id", params.getRoleId() + ""));
			signinfoParam.add(new BasicNameValuePair("role_name", params.getRoleName()));
			signinfoParam.add(new BasicNameValuePair("role_level", params.getRoleLevel() + ""));
			signinfoParam.add(new BasicNameValuePair("cp_order_num", params.getCp_order_num()));
			signinfoParam.add(new BasicNameValuePair("total_fee", params.getPrice() + ""));
			signinfoParam.add(new BasicNameValuePair("ext", params.getExtension()));
			
	
			String sign = HashMapUtil.sort(signinfoParam);
			
			
			// Uses the same scheme as auth: the MD5 of the key followed by the joined parameter
			// string.
			orderparams.put("sign", MD5.getMD5(key + sign));
			
			Log.e("sign1", sign);
			
			String result = U8HttpUtils.httpPost(U8SDK.getInstance().getAuthURL() + "ct=pay&ac=makeOrder",orderparams);
			Log.d("U8SDK", "The order result is " + result);
			return parseOrderResult(result);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Reached only after an exception, so callers get null both for failures and for a missing
		// token.
		return null;
	}
	
	
	
	/**
	 * A null or empty body gives an empty UToken. For a body like
	 * {"state":1,"data":{"code":"abc"}}, the result is UToken("abc"). Any other state, or
	 * malformed JSON, also gives an empty UToken.
	 */
	private static UToken parseAuthResult(String result){
		
		UToken mtoken;
		
		if(result == null || TextUtils.isEmpty(result)){
			Log.e("authResult", "1");
			return new UToken();
		}
		 
		 try {
			JSONObject json = new JSONObject(result);
			
			int state = json.getInt("state");
			Log.e("state", state+"2");
			if(state == 1){
				JSONObject data = json.getJSONObject("data");
				Log.e("code", data.getString("code")+"");
				mtoken = new UToken(data.getString("code"));
				
			}else{
				Log.e("U8SDK", "auth failed. the state is " + state);
				// If "msg" is missing, the JSONException is caught below and the result is still
				// an empty UToken.
				Log.e("msg", "auth failed. the msg is " + json.getString("msg"));
				mtoken = new UToken();
			}
			
		} catch (JSONException e) {
			Log.e("state", "3");
			e.printStackTrace();
			return new UToken();
		}
		 
		
		
		
		return mtoken;
	}
	
	/**
	 * When state is 1, returns a UOrder built from data.pt_order_num with an empty second
	 * argument. Any other state, or any exception while parsing, returns null.
	 */
	private static UOrder parseOrderResult(String result){
		try{
			
			
			JSONObject json = new JSONObject(result);
			
			int state = json.getInt("state");
			
			if(state == 1){
				JSONObject data = json.getJSONObject("data");
				Log.e("pt_order_num", data.getString("pt_order_num"));
				UOrder order = new UOrder(data.getString("pt_order_num"), "");
				return order;
			}else{
				Log.d("U8SDK", "get order failed. the state is " + state);
				// A reply without "msg" throws here, and the catch then returns null, the same
				// result as this failure branch.
				Log.e("msg", "auth failed. the msg is " + json.getString("msg"));
				return null;
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
}
