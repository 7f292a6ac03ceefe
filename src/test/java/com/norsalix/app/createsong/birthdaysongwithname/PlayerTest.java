/*
 * Drives the song player screen under Robolectric and checks the exponential easing curves. The
 * first test starts the player with an intent carrying an audio path and a name. It then fires the
 * shadow VideoView's prepared, completion and error listeners by hand, reads both share buttons'
 * chooser intents and runs the main looper's clock through the download delay. Steps depend on
 * earlier ones: the bar's maximum is set in the prepared step, and each call to shared takes the
 * next queued started activity, so the two shares must be read in click order.
 */
package com.norsalix.app.createsong.birthdaysongwithname;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.norsalix.app.createsong.birthdaysongwithname.birthdaysong.Play_Screenview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

import app.easing.ExpoEaseIn;
import app.easing.ExpoEaseInOut;
import app.easing.ExpoEaseOut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Clicks the button and requires the next started activity to be a system chooser. It returns
     * the intent wrapped in the chooser's EXTRA_INTENT. Reading the started activity removes it
     * from the shadow's queue, so each call sees only the activity that its own click started.
     */
    private static Intent shared(Play_Screenview player, int buttonId) {
        player.findViewById(buttonId).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void songPlaysPausesResetsSharesAndDownloads() throws Exception {
        // The file only has to exist (it stays empty): the player takes its path, and the later
        // openInputStream on the shared file URI needs a real file there.
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        song.createNewFile();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Play_Screenview.class)
                .putExtra("audiopath", song.getPath()).putExtra("bdayName", "Riya").putExtra("isfrommain", false);
        Play_Screenview player = Robolectric.buildActivity(Play_Screenview.class, start).setup().get();
        assertEquals("Happy Birthday Riya", ((TextView) player.findViewById(R.id.txtsongname)).getText().toString());
        assertEquals(song.getPath(), ((TextView) player.findViewById(R.id.tvVideoTitle)).getText().toString());
        // A toast is already shown while the activity is being set up, so no click comes before
        // this check.
        assertEquals("Your song has been created\nCheck your application folder", ShadowToast.getTextOfLatestToast());

        VideoView video = player.findViewById(R.id.vvScreen);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals(song.getPath(), shadowVideo.getVideoPath());
        SeekBar bar = player.findViewById(R.id.sbVideo);
        shadowVideo.setDuration(30000);
        // The prepared listener is called with a null MediaPlayer, so this passes only if the
        // listener takes the duration (30000 ms here) from the VideoView and not from its
        // argument; the bar's max then equals that duration.
        shadowVideo.getOnPreparedListener().onPrepared(null);
        assertEquals(30000, bar.getMax());

        View playButton = player.findViewById(R.id.btn_PlayVideo_ViewVideo);
        // The same button toggles: the first click starts playback and swaps the still image for
        // the video, and the second click pauses.
        playButton.performClick();
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        assertEquals(View.GONE, player.findViewById(R.id.ivScreen).getVisibility());
        assertEquals(View.VISIBLE, video.getVisibility());
        playButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowVideo.getCurrentVideoState());

        bar.setProgress(1200);
        // Completion must rewind the bar from 1200 to 0 and show the still image again in place of
        // the video.
        shadowVideo.getOnCompletionListener().onCompletion(null);
        assertEquals(0, bar.getProgress());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ivScreen).getVisibility());
        assertEquals(View.GONE, video.getVisibility());
        // The error listener is fired with what=1 and extra=0, and the test pins the exact toast
        // text that it shows.
        shadowVideo.getOnErrorListener().onError(null, 1, 0);
        assertEquals("Please Enter Valid Name", ShadowToast.getTextOfLatestToast());

        Intent songShare = shared(player, R.id.share_song);
        assertEquals("audio/mp3", songShare.getType());
        Uri songStream = songShare.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", songStream.getScheme());
        // Opening the stream through the content resolver shows that the shared file URI points at
        // a file that exists and can be read.
        player.getContentResolver().openInputStream(songStream).close();
        Intent videoShare = shared(player, R.id.btn_Share_ViewAudio);
        assertEquals(Uri.parse("file:///" + song.getPath()), videoShare.getParcelableExtra(Intent.EXTRA_STREAM));

        View download = player.findViewById(R.id.iv_download);
        download.performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.progress).getVisibility());
        // Moves the main looper's clock 4.1 s forward, so that the delayed post that hides the
        // progress runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(View.GONE, player.findViewById(R.id.progress).getVisibility());
        assertFalse(download.isClickable());
    }

    @Test
    public void expoCurvesMeetTheirEndsAndMiddles() {
        ExpoEaseIn in = new ExpoEaseIn(1);
        assertEquals(10f, in.calculate(0, 10, 20, 1), 0f);
        // From the asserted numbers, 10.625 = 10 + 20 * 2^(10 * (0.5 - 1)) = 10 + 20/32. The t = 0
        // case is compared with zero tolerance, so it must return the start value of 10 exactly.
        assertEquals(10.625f, in.calculate(0.5f, 10, 20, 1), 1e-4f);
        assertEquals(30f, in.calculate(1, 10, 20, 1), 1e-4f);
        ExpoEaseOut out = new ExpoEaseOut(1);
        assertEquals(10f, out.calculate(0, 10, 20, 1), 1e-4f);
        // 29.375 = 10 + 20 * (1 - 2^(-10 * 0.5)) = 10 + 20 * 31/32. Here the exact match is
        // required at t = d, and t = 0 only has to be within 1e-4.
        assertEquals(29.375f, out.calculate(0.5f, 10, 20, 1), 1e-4f);
        assertEquals(30f, out.calculate(1, 10, 20, 1), 0f);
        ExpoEaseInOut inOut = new ExpoEaseInOut(1);
        assertEquals(10f, inOut.calculate(0, 10, 20, 1), 0f);
        // For in-out, 0.25 is 0.5 of the first half: 10 + (20/2) * 2^(10 * (0.5 - 1)) = 10.3125.
        // The curve meets 20, the midpoint of the range, at t = 0.5, and the value at 0.75 mirrors
        // the one at 0.25 about that point.
        assertEquals(10.3125f, inOut.calculate(0.25f, 10, 20, 1), 1e-4f);
        assertEquals(20f, inOut.calculate(0.5f, 10, 20, 1), 1e-4f);
        assertEquals(29.6875f, inOut.calculate(0.75f, 10, 20, 1), 1e-4f);
        assertEquals(30f, inOut.calculate(1, 10, 20, 1), 0f);
    }
}
