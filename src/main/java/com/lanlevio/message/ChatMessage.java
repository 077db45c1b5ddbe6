/*
 * Builds a chat message either for sending, where the protected constructor fills in a fresh id,
 * the local uid from AppState and a timestamp, or from received JSON, where the optional fields
 * are copied in. toJson writes fromuid, touid, msg and type, and adds filename and filesize only
 * when they are non-empty. Time, status and channel are kept on the object but are never written
 * to JSON. Both constructors call generateId, which reads ConnectionControllerService's context,
 * so that context must be available first.
 */
package com.lanlevio.message;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanlevio.config.AppState;
import com.lanlevio.service.ConnectionControllerService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage extends BaseMessage {
	private String	fromUid		= null;
	private String	toUid		= "";		// 对方的UID
	private String	msg			= null;
	public int		type;
	private int		status		= 0;
	private String	msgId;
	private int		channel		= 0;
	private String	time;
	private String	fileName;
	private String	fileSize;

	/**
	 * 用于发送的消息，需要手动设置消息的类型
	 */
	protected ChatMessage() {
		super();
		header.msgType = 12;
		header.setAction(Actions.MESSAGE);
		setMsgId(generateId());
		setFromUid(AppState.getUid());
		// Stored as the decimal string of epoch milliseconds, not as a formatted date.
		setTime(System.currentTimeMillis() + "");
	}

	/**
	 * 用于接收到消息，需要解析消息的类型和来源
	 * 
	 * @param json
	 */
	public ChatMessage( String json) {
		super();
		try {
			JSONObject received = new JSONObject(json);
			// The id is always created locally, because no id key is read from the received JSON.
			setMsgId(generateId());
			// Missing keys keep their defaults: fromUid null, type 0, fileName null and msg null,
			// which getMsg turns into "".
			if (received.has("fromuid")) {
				this.setFromUid(received.getString("fromuid"));
			}
			this.setStatus(0);
			if (received.has("type")) {
				this.setType(received.getInt("type"));
			}
			if (received.has("msg")) {
				this.setMsg(received.getString("msg"));
			}

			if (received.has("filename")) {
				// Colons are removed, so "a:b.txt" becomes "ab.txt".
				this.setFileName(received.getString("filename").replace(":", ""));
			}
			if (received.has("filesize")) {
				this.setFileSize(received.getString("filesize"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private static String generateId() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String time= formatter.format(new Date());
		// The 14-character timestamp is cut to its last 8 characters, which are day, hour, minute
		// and second.
		String date=time.substring(time.length()-8, time.length());
		TelephonyManager tm = (TelephonyManager)ConnectionControllerService.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String uuid = "";
		String deviceId=tm.getDeviceId();
		// When getDeviceId returns null or an empty string, no device part is added to the id.
		if(deviceId!=null&&deviceId.length()>0){
			uuid= deviceId;
		}
		// Rounding a value in [0, 10000) gives 0 to 10000 inclusive, with no padding, so the id
		// length varies.
		long id= Math.round(Math.random()*10000.0);
		return date+uuid+id;
	}

	public String getToUid() {
		return toUid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setToUid(String toUid) {
		this.toUid = toUid;
	}

	public String getMsg() {
		if (msg == null) {
			return "";
		} else {
			return msg;
		}

	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public int getType() {
		return type;
	}

	@Override
	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("fromuid", getFromUid());
			json.put("touid", getToUid());
			json.put("msg", getMsg());
			json.put("type", getType());
			// Keys are left out when null or empty, so a receiver parses them as absent.
			if (getFileName() != null && getFileName().length() > 0) {
				json.put("filename", getFileName());
			}
			if (getFileSize() != null && getFileSize().length() > 0) {
				json.put("filesize", getFileSize());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	public void setFromUid(String fromUid) {
		this.fromUid = fromUid;
	}

	public int getStatus() {
		return status;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFromUid() {
		return fromUid;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileName() {
		return fileName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getFileSize() {
		return fileSize;
	}

	public int getChannel() {
		return channel;
	}

	public String getTime() {
		return time;
	}
}
