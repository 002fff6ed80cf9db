/*
 * Turns a push-arrival broadcast into a system notification that opens MainActivity. onReceive
 * accepts only the action made of the app package name plus ".GCM_MESSAGE_ARRIVED" and hands the
 * intent to createNotification. That method parses the "JSON" extra, takes the alert text from
 * "aps" and seqno and the optional EXT from "mps", and uses seqno both as the PendingIntent
 * request code and as the notification id. Once the notification is posted, it passes the whole
 * payload to PushHandler.sendReadConfirm.
 */
package kr.go.norletix.push;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.util.Objects;

import kr.go.norletix.MainActivity;
import kr.go.norletix.R;

import m.client.push.library.PushHandler;

import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

/**
 * 푸시 메시지 도착 브로드캐스트를 받아 알림을 생성한다.
 */
public class MessageArrivedReceiver extends BroadcastReceiver {
	/**
	 * Holds the simple class name in brackets, "[MessageArrivedReceiver]", and is used as the log
	 * tag.
	 */
	public final String tag = "[" + MessageArrivedReceiver.class.getSimpleName() + "]";

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d(tag, "[UPNSCallback] receive action");

		// Objects.equals returns false for a null action instead of throwing, so intents with no
		// action, or with any other action, are ignored.
		if (Objects.equals(intent.getAction(), context.getPackageName() + ".GCM_MESSAGE_ARRIVED")) {
			Log.d(tag, "[+] onReceive...GCM 의 경우 ");

			// createNotification already catches its own exceptions, so this catch only logs
			// whatever still escapes; the broadcast is never rethrown.
			try {
				createNotification(context, intent);

			} catch (Exception e) {
				Log.e(tag, Log.getStackTraceString(e));
			}

		}

	}


	public void createNotification(Context context, Intent intent) {
		// Stays empty when "mps" has no "EXT" key, so MainActivity then receives "" as the EXT
		// extra.
		String desc = "";
		Log.i(tag, "$$$$$$$$$$$$$ PUSH --- createNotification");
		String pack_name = context.getPackageName(); // 어플리케이션 패키지명
		// The channel name and the notification title both come from my_channel_id, while the
		// channel id itself is the package name.
		String publicNotification = context.getString(R.string.my_channel_id); // 채널명

		try {
			// getJSONObject and getString throw JSONException when a key is missing, so a payload
			// without "aps", "mps", "alert" or "seqno" ends in the catch below and nothing is
			// posted.
			String JSON = intent.getExtras().getString("JSON");
			String PSID = intent.getExtras().getString("PSID");

			JSONObject root = new JSONObject(JSON);
			JSONObject m = root.getJSONObject("aps");
			JSONObject p = root.getJSONObject("mps");
			Log.i(tag, "$$$$$$$$$$$$$ PUSH --- Notification : " + JSON);
			String title = m.getString("alert");
			String seqno = p.getString("seqno");
			// An empty seqno stops here, so no notification is posted and no read confirmation is
			// sent.
			if ("".equals(seqno)) {
				return;
			}
			if (p.has("EXT")) {
				desc = p.getString("EXT");
			}

			String default_ch = context.getString(R.string.my_channel_id); // 알림 제목 및 티커

			// Forwards the re-serialised payload, the PSID, the alert text and EXT to
			// MainActivity, tagged with PUSH_TYPE "GCM".
			Intent myIntent = new Intent(context, MainActivity.class);
			myIntent.putExtra("JSON", root.toString());
			myIntent.putExtra("PSID", PSID);
			myIntent.putExtra("TITLE", title);
			myIntent.putExtra("EXT", desc);
			myIntent.putExtra("PUSH_TYPE", "GCM");
			// With NO_HISTORY the opened MainActivity is not kept on the back stack once the user
			// leaves it.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			// seqno must be numeric: "123" gives request code 123, while "A12" throws
			// NumberFormatException and nothing is posted. A repeated seqno reuses the same
			// PendingIntent, and FLAG_UPDATE_CURRENT swaps in the new extras.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(seqno),
					myIntent, PendingIntent.FLAG_UPDATE_CURRENT);


			// The notification is posted under tag "FCM" with id seqno, so a repeated seqno
			// replaces the earlier notification rather than adding a second one.
			NotificationManager noti = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			// This builder is created without a channel id; on Oreo and later the id is set below
			// to match the channel created there.
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext());
			notificationBuilder.setAutoCancel(true); // 알림 리스트 클릭시 삭제
			notificationBuilder.setContentIntent(pendingIntent); // 알림 클릭 커스텀 액션 설정
			notificationBuilder.setSmallIcon(R.drawable.icon_push); // 왼쪽 상태바에 표시되는 아이콘
			notificationBuilder.setContentTitle(default_ch); // 알림바 title
			notificationBuilder.setContentText(title); // 실제 알림 txt
			notificationBuilder.setTicker(default_ch);
			notificationBuilder.setSound(soundUri);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// 오레오 이상은 알림 채널이 필요함
				NotificationChannel notificationChannel = new NotificationChannel(pack_name, publicNotification,
						NotificationManager.IMPORTANCE_HIGH);

				notificationChannel.setDescription("푸시 앱에 대한 채널 설명");
				notificationChannel.enableLights(true);
				notificationChannel.setLightColor(Color.RED);
				notificationChannel.enableVibration(true);
				// The array alternates wait and vibrate times in milliseconds: wait 100, vibrate
				// 200, wait 300, and so on.
				notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
				notificationBuilder.setChannelId(pack_name);

				// The channel is created again for every message. For an id that already exists,
				// the system keeps the settings it already holds, such as importance, lights and
				// vibration.
				noti.createNotificationChannel(notificationChannel);
			}
			// notification 전송
			noti.notify("FCM", Integer.parseInt(seqno), notificationBuilder.build());

			// onNotification Reception Processing
			PushHandler.getInstance().sendReadConfirm(context, root.toString());
		} catch (Exception e) {
			// The read confirmation is only sent after notify succeeds, so any failure above skips it.
			Log.e(tag, Log.getStackTraceString(e));
		}
	}
}
