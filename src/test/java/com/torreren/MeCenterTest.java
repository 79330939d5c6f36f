/*
 * Exercises the personal-centre screens under Robolectric: sharing and cache clearing on
 * MeCenterActivity, the sound list and volume on MusicCheckActivity, the version check and update
 * download on AboutUsActivity, links on ContactUsActivity, and feedback on OpinionSuggestActivity.
 * Before each test StandIn.start runs and READ_PHONE_STATE is granted. Network-bound tests steer
 * StandInServer through setDown, setLatestVersion and stored. They then poll with waitFor, which
 * alternates idling the main looper and sleeping until a condition from toastIs or an inline
 * Callable holds. The sound tests feed MediaStore through AudioProvider and the fake MediaPlayer
 * through registered media info and exceptions, while withVolume and HeldVolume prepare the
 * AudioManager side.
 */
package com.torreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torreren.service.DownloadService;
import com.torreren.util2.PrefsUtil;
import com.torreren.view.DownloadProgressDialog;
import com.torreren.view.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSeekBar;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/** The personal centre: share, cache, alarm sound, about/update, contact us and feedback. */
@RunWith(RobolectricTestRunner.class)
public class MeCenterTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@Test
	public void shareHandsTitleAndTextWithDownloadLinkToChooser() {
		MeCenterActivity activity = Robolectric.buildActivity(MeCenterActivity.class).setup().get();
		// Share sends an ACTION_SEND wrapped in a chooser, so the inner intent is read back from
		// EXTRA_INTENT.
		activity.findViewById(R.id.share_view).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("分享"));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.endsWith(activity.getString(R.string.download_link)));
	}

	@Test
	public void clearCacheEmptiesBothCachesKeepsDataAndLabelDrops() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// 3000 bytes in a subdirectory of the internal cache plus 2000 bytes in the external cache
		// give the 5000 bytes the label must show. The 100-byte file in the files directory is not
		// counted.
		write(new File(app.getCacheDir(), "img/a.png"), 3000);
		write(new File(app.getExternalCacheDir(), "b.tmp"), 2000);
		File data = new File(app.getFilesDir(), "metro.sqlite");
		write(data, 100);
		MeCenterActivity activity = Robolectric.buildActivity(MeCenterActivity.class).setup().get();
		TextView label = activity.findViewById(R.id.clear_cache_view);
		String before = Formatter.formatFileSize(activity, 5000);
		// The label format is the text, two spaces, then the Formatter size inside spaced
		// parentheses.
		assertEquals("清除缓存  ( " + before + " )", label.getText().toString());

		label.performClick();
		// After the click, the label shows the formatted size of 0, and the toast reports the size
		// that was freed, formatted the same way as before.
		assertEquals("清除缓存  ( " + Formatter.formatFileSize(activity, 0) + " )", label.getText().toString());
		assertEquals("清除缓存 : " + before, ShadowToast.getTextOfLatestToast());
		// Both caches are emptied, including the img subdirectory, while the cache directory
		// itself and the files directory's data remain.
		assertEquals(0, app.getCacheDir().list().length);
		assertEquals(0, app.getExternalCacheDir().list().length);
		assertTrue(data.exists() && app.getCacheDir().exists());
	}

	@Test
	public void chosenSoundAndVolumeAreStoredOnConfirmOnlyAndShown() throws Exception {
		// The title is longer than 20 characters, so the centre's label must cut it, as checked at
		// the end.
		final String title = "名字超过二十个字的地铁到站提醒铃声测试歌曲文件";
		final String path = "/sdcard/Music/long.mp3";
		final String broken = "/sdcard/Music/broken.mp3";
		AudioProvider audioProvider = new AudioProvider(title, path, broken);
		// Registering under the MediaStore authority makes the activity's audio query return
		// AudioProvider's two rows.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, audioProvider);
		// The good file gets a 2000 ms duration, and the broken one throws an IOException when it
		// is set as a data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
		ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IOException("unreadable"));
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Each shadow player is recorded as it is created, so states can be checked by creation
		// order.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.torreren/" + R.raw.alarm_1),
				new ShadowMediaPlayer.MediaInfo(2000, 0));

		MusicCheckActivity music = withVolume(Robolectric.buildActivity(MusicCheckActivity.class)).setup().get();
		ListView list = music.findViewById(R.id.music_list);
		// There are three rows: the built-in alarm_1 first, then the provider's two files.
		assertEquals(3, list.getAdapter().getCount());
		// The activity must close the query cursor once it has read the rows.
		assertTrue(audioProvider.cursor.isClosed());
		assertEquals("alarm_1", music.musicEntities.get(0).getMusicUrl());
		assertEquals(title, music.musicEntities.get(1).getMusicName());
		// Picking a row and leaving by back shows no toast and stores nothing, so a choice is
		// saved only on confirm.
		list.performItemClick(null, 1, 0);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		music.findViewById(R.id.music_back).performClick();
		assertEquals(null, PrefsUtil.getString("MUSIC_URL", null));

		ActivityController<MusicCheckActivity> controller = withVolume(Robolectric.buildActivity(MusicCheckActivity.class)).setup();
		music = controller.get();
		list = music.findViewById(R.id.music_list);
		// Clearing the list makes index 0 the first preview created in this second screen
		// instance.
		players.clear();
		list.performItemClick(null, 0, 0);
		// Row 2 is the broken file. Its player fails on the data source, the close_connectivity
		// toast shows, and that player ends released.
		list.performItemClick(null, 2, 0);
		assertEquals(music.getString(R.string.close_connectivity), ShadowToast.getTextOfLatestToast());
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState()); // the earlier preview is released,
		assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState()); // and so is a file that cannot be read
		list.performItemClick(null, 1, 0);
		// Previewing row 1 creates the third player.
		assertEquals(3, players.size());
		// The row indicators show that row 1 is now the selected one.
		assertEquals(R.drawable.dot_normal, indicator(list, 0));
		assertEquals(R.drawable.dot_selected, indicator(list, 1));
		SeekBar bar = music.findViewById(R.id.volume_bar);
		// setProgress does not report the end of a drag, so the listener's onStopTrackingTouch is
		// invoked directly, as a finished drag would do.
		bar.setProgress(12);
		((ShadowSeekBar) shadowOf(bar)).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		AudioManager audio = (AudioManager) music.getSystemService(Context.AUDIO_SERVICE);
		// While the screen is open, the music stream follows the bar.
		assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		music.findViewById(R.id.confirm_music).performClick();
		// Confirming and leaving must release the preview and put the stream back to the 5 set by
		// withVolume. It must also store the chosen path, title and volume 12.
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(path, PrefsUtil.getString("MUSIC_URL", null));
		assertEquals(title, PrefsUtil.getString("MUSIC_NAME", null));
		assertEquals(12, PrefsUtil.getInt("ALARM_VOLUME", 0));

		MeCenterActivity centre = Robolectric.buildActivity(MeCenterActivity.class).setup().get();
		// The label shows the first 20 characters of the title followed by two dots.
		assertEquals("提醒铃声 ( " + title.substring(0, 20) + ".. )",
				((TextView) centre.findViewById(R.id.music_check_view)).getText().toString());
	}

	@Test
	@Config(shadows = HeldVolume.class)
	public void volumeTheSystemHoldsDoesNotHangTheSoundScreen() {
		ActivityController<MusicCheckActivity> controller = Robolectric.buildActivity(MusicCheckActivity.class).setup();
		controller.pause().stop();
		AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	/** A system that holds the music stream where it is; a screen still stepping it after 100 tries would hang. */
	@Implements(AudioManager.class)
	public static class HeldVolume extends ShadowAudioManager {
		/**
		 * Counts the adjustStreamVolume calls made through this shadow.
		 */
		private int steps;

		@Implementation
		@Override
		protected void adjustStreamVolume(int streamType, int direction, int flags) {
			// The volume is never changed, so a caller that steps toward a target would loop
			// forever. After 100 calls the test fails instead of hanging.
			if (++steps > 100) {
				throw new AssertionError("the volume is stepped again and again");
			}
		}
	}

	@Test
	public void aboutShowsVersionTermsAndSameVersionOrFailureToasts() throws Exception {
		final AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		// The label wraps the version name in spaced parentheses after the label text.
		assertEquals("版本号 ( 1.0.0 )", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
		about.findViewById(R.id.about_terms).performClick();
		Intent terms = shadowOf(about).getNextStartedActivity();
		// The terms intent's detailUrl begins with the terms title, and a WebActivity built from
		// it shows that title.
		assertTrue(terms.getStringExtra("detailUrl").startsWith("使用条款"));
		WebActivity web = Robolectric.buildActivity(WebActivity.class, terms).setup().get();
		assertEquals("使用条款", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

		about.findViewById(R.id.about_update).performClick();
		// The check completes asynchronously, so the test polls for the toast rather than reading
		// it at once.
		waitFor(toastIs("已经是最新版本了！"));
		StandInServer.setDown(true);
		about.findViewById(R.id.about_update).performClick();
		// With StandInServer down, the failure toast shows. Neither outcome leaves a dialog
		// behind.
		waitFor(toastIs("检测失败，请检查网络！"));
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void newerVersionOffersDownloadShowsProgressAndInstalls() throws Exception {
		// StandInServer now reports a newer version, so the check offers a download in an
		// AlertDialog.
		StandInServer.setLatestVersion("1.1.0");
		final AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		about.findViewById(R.id.about_update).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof AlertDialog;
			}
		});
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		// Confirming shows a DownloadProgressDialog and starts DownloadService with the new
		// version in NEW_VERSION.
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof DownloadProgressDialog && progress.isShowing());
		Intent service = shadowOf(about).getNextStartedService();
		assertEquals("1.1.0", service.getStringExtra("NEW_VERSION"));

		// Robolectric does not run started services by itself. The service is built from the
		// captured intent and given flags 0 and start id 1.
		Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !progress.isShowing();
			}
		});
		// When the download ends, the progress dialog closes and the installer intent is started
		// with the APK MIME type.
		Intent install = shadowOf(about).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The file is named after the version and must match the length of the APK the server
		// serves, read relative to the working directory.
		assertTrue(apk.getName().equals("地铁1.1.0.apk") && apk.length() == new File("stubs/server/data/metro.apk").length());
	}

	@Test
	public void contactDialsMailsOpensLinkAndCopiesOnLongPress() {
		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		TextView phone = contact.findViewById(R.id.contact_telno);
		// Tapping the number dials a tel: URI built from the displayed text.
		phone.performClick();
		Intent dial = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:" + phone.getText()), dial.getData());

		contact.findViewById(R.id.contact_email).performClick();
		// Mail also goes through a chooser. The inner SEND intent carries the address as the first
		// EXTRA_EMAIL entry.
		Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("service@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		contact.findViewById(R.id.contact_link).performClick();
		Intent web = shadowOf(contact).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.example.com", web.getStringExtra("detailUrl"));
		// The default of true means a missing isLocalData extra would fail this check too.
		assertFalse(web.getBooleanExtra("isLocalData", true));

		// A long press on each of the three views must be handled, copy that view's text to the
		// clipboard and show the copied toast.
		for (int id : new int[] { R.id.contact_telno, R.id.contact_email, R.id.contact_link }) {
			TextView view = contact.findViewById(id);
			assertTrue(view.performLongClick());
			ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
			assertEquals(view.getText().toString(), clipboard.getText().toString());
			assertEquals("已复制", ShadowToast.getTextOfLatestToast());
		}
		// getNextStartedActivity consumed the three earlier intents, so null here shows that the
		// long presses started nothing.
		assertEquals(null, shadowOf(contact).getNextStartedActivity());
	}

	@Test
	public void feedbackRefusesEmptyTooLongAndOffline() {
		OpinionSuggestActivity opinion = Robolectric.buildActivity(OpinionSuggestActivity.class).setup().get();
		// An empty submission is refused with the no_content toast.
		opinion.findViewById(R.id.submit_button).performClick();
		assertEquals(opinion.getString(R.string.no_content), ShadowToast.getTextOfLatestToast());
		StringBuilder text = new StringBuilder();
		// 200 characters are refused with content_length. 199 characters pass the length check and
		// reach the network check.
		for (int i = 0; i < 200; i++) {
			text.append('好');
		}
		opinion.contentInput.setText(text);
		opinion.findViewById(R.id.submit_button).performClick();
		assertEquals(opinion.getString(R.string.content_length), ShadowToast.getTextOfLatestToast());
		opinion.contentInput.setText(text.substring(1));
		// With no active network, the submission is refused with no_internet, and the loading
		// dialog must not be left showing.
		shadowOf((ConnectivityManager) opinion.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		opinion.findViewById(R.id.submit_button).performClick();
		assertEquals(opinion.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
		assertFalse(opinion.loadingDialog.isShowing());
	}

	@Test
	public void feedbackFailureKeepsTextAndSentOneArrivesAtStandIn() throws Exception {
		final OpinionSuggestActivity opinion = Robolectric.buildActivity(OpinionSuggestActivity.class).setup().get();
		// nanoTime makes the content unique, so it can be picked out among lines stored by earlier
		// runs.
		final String content = "换乘提醒很好用 " + System.nanoTime();
		opinion.contentInput.setText(content);
		((EditText) opinion.findViewById(R.id.phone_number_info)).setText("13800000000");
		StandInServer.setDown(true);
		opinion.findViewById(R.id.submit_button).performClick();
		// The loading dialog shows while the request is in flight.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && opinion.loadingDialog.isShowing());
		waitFor(toastIs(opinion.getString(R.string.warm_fail_opinion)));
		assertFalse(opinion.loadingDialog.isShowing());
		// A failed send keeps the typed text, while a successful one clears the field.
		assertEquals(content, opinion.contentInput.getText().toString());

		StandInServer.setDown(false);
		opinion.findViewById(R.id.submit_button).performClick();
		waitFor(toastIs(opinion.getString(R.string.warm_success_opinion)));
		assertEquals("", opinion.contentInput.getText().toString());
		JsonObject sent = null;
		// The last stored line containing the content is parsed as JSON. FTM must be a four-digit
		// year, slash-separated two-digit month and day, then a colon-separated time.
		for (String line : StandInServer.stored("Feedback")) {
			if (line.contains(content)) {
				sent = JsonParser.parseString(line).getAsJsonObject();
			}
		}
		assertNotNull(sent);
		assertEquals(content, sent.get("FdContent").getAsString());
		assertEquals("13800000000", sent.get("Contact").getAsString());
		assertTrue(sent.get("FTM").getAsString().matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	/** Robolectric's music stream starts at 0, where ADJUST_RAISE does nothing: start it at 5 as on a device. */
	private static ActivityController<MusicCheckActivity> withVolume(ActivityController<MusicCheckActivity> controller) {
		// Sets the music stream to 5 on the controller's activity before setup, so the screen
		// starts from a nonzero volume.
		AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		return controller;
	}

	private static int indicator(ListView list, int position) {
		// Builds a fresh row from the adapter and returns the resource id its indicator background
		// was created from.
		View row = list.getAdapter().getView(position, null, list);
		return shadowOf(row.findViewById(R.id.indicator).getBackground()).getCreatedFromResId();
	}

	private static void write(File file, int bytes) throws Exception {
		// mkdirs creates subdirectories such as img under the cache before the file is written.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[bytes]);
		out.close();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Callable<Boolean> toastIs(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls up to 600 rounds of idle plus 50 ms sleep, about 30 s. After the loop it idles
		// once more, and a condition that still fails makes the assertion fail.
		for (int i = 0; i < 600 && !condition.call(); i++) {
			idle();
			Thread.sleep(50);
		}
		idle();
		assertTrue(condition.call());
	}

	/** The device's audio as MediaStore lists it: one song, and one file that cannot be read. */
	private static class AudioProvider extends ContentProvider {
		private final String title;
		private final String path;
		private final String broken;
		/**
		 * Replaced on every query and kept so the test can check that the activity closed it.
		 */
		MatrixCursor cursor;

		AudioProvider(String title, String path, String broken) {
			this.title = title;
			this.path = path;
			this.broken = broken;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Rows pair a title with the DATA column, which holds the file path. The second row
			// points to the file the player cannot read.
			cursor = new MatrixCursor(new String[] { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA });
			cursor.addRow(new Object[] { title, path });
			cursor.addRow(new Object[] { "坏文件", broken });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The remaining operations are not exercised and return null or 0.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
