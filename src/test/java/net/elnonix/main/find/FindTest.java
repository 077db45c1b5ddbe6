/*
 * Shared base for the Find tests. Before each test it registers two content providers under the
 * "media" and "bare" authorities. It also offers helpers that log a user in, build activities, tap
 * or long-press list rows past the header, write small PNG files and answer the photo dialog's
 * camera or gallery intents. The static picked path is state shared between tests and providers:
 * photo and the tests set it, and Gallery returns it for any query, so a gallery pick resolves to
 * the file just written. picked must therefore be set before the gallery result is delivered.
 */
package net.elnonix.main.find;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;


import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import net.elnonix.main.R;
import net.elnonix.test.StandIn;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Shared steps of the Find tests: session, started screens, list rows, camera and gallery answers. */
public abstract class FindTest extends StandIn {
	/**
	 * The path Gallery reports; null makes the reported data column empty.
	 */
	static String picked;

	/** The gallery: answers a MediaStore query with the path of the picture the test made. */
	public static class Gallery extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores the URI, projection and selection, and always returns one row holding picked.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { picked });
			return c;
		}
		@Override public String getType(Uri u) { return "image/png"; }
		/** MediaStore.scanFile (an old-target app's camera output): keep the file's own URI. */
		@Override public android.os.Bundle call(String m, String arg, android.os.Bundle extras) {
			android.os.Bundle out = new android.os.Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** A provider without the data column; "content://bare/none" gets no cursor at all. */
	public static class Bare extends Gallery {
		/**
		 * Rows carry only "_id", so a lookup of the data column finds nothing; the path "/none"
		 * returns a null cursor instead.
		 */
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id" });
			c.addRow(new Object[] { 1 });
			return "/none".equals(u.getPath()) ? null : c;
		}
	}

	@Before
	public void media() {
		// Marks external storage as mounted so screens that check its state see it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildContentProvider(Gallery.class).create("media");
		Robolectric.buildContentProvider(Bare.class).create("bare");
	}

	/** Logs the user in as the login screen does: the stored user map. */
	String login(String phone) {
		String id = server.createUser(phone, "123456");
		// Copies the server's user row into the app's user map, so later server edits do not
		// change the session.
		app().setUserMap(new HashMap<String, String>(server.row("user", id)));
		return id;
	}

	static <T extends Activity> T open(Class<T> c, Intent from) {
		// setup moves the activity through create, start and resume, so views and initial loads
		// are in place.
		return Robolectric.buildActivity(c, from).setup().get();
	}

	/** Taps data row n of an XListView (the pull header comes first). */
	static void tapRow(ListView lv, int n) {
		// For example, n = 0 with one pull header gives position 1.
		int pos = n + lv.getHeaderViewsCount();
		lv.performItemClick(null, pos, 0);
	}

	static void pressRow(ListView lv, int n) {
		// Calls the long-click listener directly with a null view, so it fails with a
		// NullPointerException if the list has no such listener.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, n + lv.getHeaderViewsCount(), 0);
	}

	static File picture(File f) throws Exception {
		// A 16 by 16 solid-colour PNG, which overwrites any file already at f.
		Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}

	/** Chooses camera or gallery (R.id.camera / R.id.ablun) in the photo dialog and answers the intent. */
	static void photo(Activity a, int choice, String name) throws Exception {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(choice).performClick();
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		Intent answer = new Intent();
		// Camera: the started intent wraps the capture intent in EXTRA_INTENT, the picture is
		// written to that intent's EXTRA_OUTPUT path, and the answer carries no data. Gallery:
		// writes into the cache, sets picked, and answers with a media URI that Gallery resolves
		// to picked.
		if (choice == R.id.camera) {
			Intent capture = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
			Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			picture(new File(out.getPath()));
		} else {
			picked = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), name)).getPath();
			answer.setData(Uri.parse("content://media/external/images/media/1"));
		}
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, answer);
	}

	/** Answers the activity's pending gallery pick with the given content URI. */
	static void pick(Activity a, String uri) {
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse(uri)));
	}

	/** Chooses the camera in the photo dialog and comes back without a picture. */
	static void cancelCamera(Activity a) {
		ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
		// A cancelled result carries null data, as the photo forms receive when the camera is
		// abandoned.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
	}

	static String text(Activity a, int id) {
		// Casts the view, so an id that is not a TextView throws ClassCastException.
		return ((android.widget.TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
	}
}
