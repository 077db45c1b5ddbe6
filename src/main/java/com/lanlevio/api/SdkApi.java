/*
 * Static entry points to the SDK: most calls delegate to the SdkManager singleton, CallManager or
 * CallbackDispatcher. Uid and message sending check their input first, then broadcast an Intent
 * through the context of ConnectionControllerService. Failures are not thrown but reported to
 * registered listeners through CallbackDispatcher.dispatchError with a numeric code. The static
 * validTypes map is shared by registerType and sendMessage, so a custom type must be registered
 * before messages of that type are sent.
 */
package com.lanlevio.api;

import android.content.Intent;

import com.lanlevio.call.CallHandle;
import com.lanlevio.call.CallManager;
import com.lanlevio.listener.ErrorBuilder;
import com.lanlevio.listener.EventListener;
import com.lanlevio.listener.ResultListener;
import com.lanlevio.message.Actions;
import com.lanlevio.message.CallbackDispatcher;
import com.lanlevio.service.ConnectionControllerService;
import com.lanlevio.tools.SdkManager;
import com.lanlevio.tools.Validator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @Title : SdkApi.java
 * @Description : 我们对外提供的API接口都在这儿呢
 */
public class SdkApi {
    public final static int TYPE_DEFAULT = 1;
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;
    public final static int TYPE_THREE = 3;
    public final static int TYPE_FOUR = 4;
    /**
     * 用于存放注册的类型
     */
    public static HashMap validTypes = new HashMap();

    static {
        // TYPE_DEFAULT and TYPE_ONE share the value 1, so key 1 is put twice and the map starts
        // with the four keys 1 to 4.
        validTypes.put(TYPE_DEFAULT, null);
        validTypes.put(TYPE_ONE, null);
        validTypes.put(TYPE_TWO, null);
        validTypes.put(TYPE_THREE, null);
        validTypes.put(TYPE_FOUR, null);
    }

    /**

     * @Title : getServiceCode
     * @Description : 获取CODE码
     */
    public static int getServiceCode(String serviceCode) {
        return SdkManager.getInstance().getServiceCode(serviceCode);
    }

    /**

     * @Title : createCall
     * @Description : 创建电话
     */
    public static CallHandle createCall(String uidOrPhone, String serviceCode, String note, ResultListener resultListener) {
        return CallManager.createCall(uidOrPhone, serviceCode, note, resultListener);
    }

    /**

     * @Title : initialize
     * @Description : 调用SDK初始化方法
     */
    public static void initialize() {
        SdkManager.getInstance().initialize();
    }

    /**

     * @Title : registerType
     * @Description : 注册类型(仅限10到29之间未注册的类型)
     */
    public static void registerType(int type) {
        // A type is accepted only if it is not yet a key and lies in 10 to 29. For example, 15 is
        // added on its first call, while a second registerType(15) or a call with 5 dispatches
        // error 300244 with the type as its message.
        boolean valid = !validTypes.keySet().contains(type);
        if (valid && !(type <= 0 || type == TYPE_DEFAULT || type == TYPE_ONE || type == TYPE_TWO || type == TYPE_THREE
                || type == TYPE_FOUR || type < 10 || type > 29)) {
            // Only the keys matter; values stay null, because sendMessage checks nothing but key
            // membership.
            validTypes.put(type, null);
        } else {
            // 类型错误,重复注册
            CallbackDispatcher.dispatchError(new ErrorBuilder(300244).setMessage(type + ""));
        }
    }

    /**

     * @Title : sendUid
     * @Description : 发送uid到SDK
     */
    public static void sendUid(ClientType clientType, String uid) {
        ArrayList tempList = new ArrayList();
        tempList.add(uid);
        sendUidList(clientType, tempList);
    }

    /**
     * 以逗号拼接uid后广播发送
     */
    public static void sendUidList(ClientType clientType, ArrayList uidList) {
    	// Uids are joined with a trailing comma, which the substring call below strips: ["a", "b"]
    	// becomes "a,b," and then "a,b". Each element is cast to String while iterating.
    	StringBuffer uidValue = new StringBuffer();
        for (String uid : (ArrayList<String>) uidList) {
        	uidValue.append(uid + ",");
        }
        // Without a service context nothing is broadcast and error 300228 is dispatched instead;
        // sendMessage does the same.
        if (ConnectionControllerService.getContext() != null) {
            Intent intent = new Intent(Actions.ACTION_SEND_UID);
            // ClientType.PHONE is sent as 0 and every other client type as 1.
            intent.putExtra("type", clientType == ClientType.PHONE ? 0 : 1);
            intent.putExtra("uid", uidValue.toString().substring(0, uidValue.length() - 1));
            ConnectionControllerService.getContext().sendBroadcast(intent);
        } else
            CallbackDispatcher.dispatchError(new ErrorBuilder(300228).setMessage(""));
    }

    public static void registerListener(ResultListener resultListener) {
        CallbackDispatcher.addListener(resultListener);
    }

    public static void sendMessage(String toUid, String msg, String timeStamp, int type) {
        // Checks run in a fixed order, and the first failure dispatches its error and stops:
        // unregistered type 300244 (with an empty message, unlike registerType), then a null,
        // empty or over-15-character uid 300231, then a uid rejected by Validator 300232, then no
        // service context 300228.
        boolean typeValid = validTypes.keySet().contains(type);
        if (typeValid) {
            boolean toUidValid = (toUid != null && toUid.length() > 0 && toUid.length() <= 15);
            if (toUidValid) {
                if (Validator.isValidUid(toUid)) {
                    if (ConnectionControllerService.getContext() != null) {
                        Intent intent = new Intent(Actions.ACTION_SEND_MESSAGE);
                        intent.putExtra("type", type);
                        intent.putExtra("touid", toUid);
                        // Null or empty msg and timeStamp are sent as "", and the timeStamp
                        // travels under the extra key "path".
                        intent.putExtra("msg", msg != null && msg.length() > 0 ? msg : "");
                        intent.putExtra("path", timeStamp != null && timeStamp.length() > 0 ? timeStamp : "");
                        ConnectionControllerService.getContext().sendBroadcast(intent);
                    } else
                        CallbackDispatcher.dispatchError(new ErrorBuilder(300228).setMessage(""));
                } else {
                    CallbackDispatcher.dispatchError(new ErrorBuilder(300232).setMessage(""));
                }
            } else {
                // UID为空或长度超过15
                CallbackDispatcher.dispatchError(new ErrorBuilder(300231).setMessage(""));
            }
        } else {
            // 类型错误,未注册
            CallbackDispatcher.dispatchError(new ErrorBuilder(300244).setMessage(""));
        }
    }

    public static boolean addEventListener(String eventType, EventListener eventListener) {
        return SdkManager.getInstance().addEventListener(eventType, eventListener);
    }

    public static void release() {
        SdkManager.getInstance().release();
    }

    public static void unregisterListener(ResultListener resultListener) {
        CallbackDispatcher.removeListener(resultListener);
    }

    public static void removeEventListener(String eventType, EventListener eventListener) {
        SdkManager.getInstance().removeEventListener(eventType, eventListener);
    }

    public static boolean isConnected() {
        return SdkManager.getInstance().isConnected();
    }
}
