/*
 * Plays a generated birthday song file in a VideoView, with a play/pause button, a seek bar, and
 * share and download buttons. onCreate reads the file path, the name and a launch flag from the
 * Intent and wires the views. It then points the VideoView at the path and registers the prepared,
 * completion and error listeners, which are inner classes. Shared fields tie these together:
 * playing and showingThumbnail track button and preview state, duration sets the seek bar range,
 * and handler reposts progressRunnable every 500 ms while the video plays. Sharing pauses playback
 * first, and completion resets everything to the start.
 */
package com.norsalix.app.createsong.birthdaysongwithname.birthdaysong;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.norsalix.app.createsong.birthdaysongwithname.R;

import dmax.dialog.SpotsDialog;

import java.io.File;

public class Play_Screenview extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    private CircleProgressBar progressBar;

    /**
     * Returning true tells MediaPlayer the error is handled, so the completion listener is not
     * called for it; a short toast is shown instead.
     */
    class ErrorListener implements MediaPlayer.OnErrorListener {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Toast.makeText(Play_Screenview.this.getApplicationContext(), "Please Enter Valid Name", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    class HideProgressRunnable implements Runnable {
        public void run() {
            Play_Screenview.this.handler.removeCallbacks(Play_Screenview.this.hideRunnable);
        }
    }

    /**
     * Resets to the start. Progress 0 makes the next play seek to 0, and the preview image replaces
     * the video.
     */
    class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer mp) {
            Play_Screenview.this.playButton.setBackgroundResource(R.drawable.btn_play);
            Play_Screenview.this.seekBar.setProgress(0);
            Play_Screenview.this.handler.removeCallbacks(Play_Screenview.this.progressRunnable);
            Play_Screenview.this.playing = false;
            Play_Screenview.this.previewImage.setVisibility(View.VISIBLE);
            Play_Screenview.this.videoView.setVisibility(View.GONE);
            Play_Screenview.this.showingThumbnail = true;
        }
    }

    /**
     * Toggles playback, and the first tap swaps the preview image for the video surface. Starting
     * playback seeks to the seek bar position, so a drag while paused, or the reset to 0 after
     * completion, decides where playback resumes, and the 500 ms poll begins. playing is flipped
     * only after the branch, so the branch reads the state from before the tap.
     */
    class PlayPauseClickListener implements View.OnClickListener {
        public void onClick(View view) {
            if (Play_Screenview.this.showingThumbnail) {
                Play_Screenview.this.previewImage.setVisibility(View.GONE);
                Play_Screenview.this.videoView.setVisibility(View.VISIBLE);
                Play_Screenview.this.showingThumbnail = false;
            }
            if (Play_Screenview.this.playing) {
                Play_Screenview.this.videoView.pause();
                Play_Screenview.this.handler.removeCallbacks(Play_Screenview.this.progressRunnable);
                Play_Screenview.this.playButton.setBackgroundResource(R.drawable.btn_play);
            } else {
                Play_Screenview.this.videoView.seekTo(Play_Screenview.this.seekBar.getProgress());
                Play_Screenview.this.videoView.start();
                Play_Screenview.this.handler.postDelayed(Play_Screenview.this.progressRunnable, 500);
                Play_Screenview.this.playButton.setBackgroundResource(R.drawable.btn_pause);
            }
            Play_Screenview.this.playing = !Play_Screenview.this.playing;
        }
    }

    /**
     * Runs once the file is loaded and makes the seek bar units milliseconds. For example, a 90000
     * ms song gives a max of 90000, and a position of 45000 sits halfway.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        public void onPrepared(MediaPlayer mp) {
            Play_Screenview.this.duration = Play_Screenview.this.videoView.getDuration();
            Play_Screenview.this.seekBar.setMax(Play_Screenview.this.duration);
        }
    }

    /**
     * While the video plays, copies the current millisecond position into the bar and reposts
     * itself 500 ms later. Once the video is no longer playing, the bar is pinned to duration and
     * polling stops, so the bar ends full.
     */
    class ProgressUpdater implements Runnable {
        public void run() {
            if (Play_Screenview.this.videoView.isPlaying()) {
                Play_Screenview.this.seekBar.setProgress(Play_Screenview.this.videoView.getCurrentPosition());
                Play_Screenview.this.handler.postDelayed(Play_Screenview.this.progressRunnable, 500);
                return;
            }
            Play_Screenview.this.seekBar.setProgress(Play_Screenview.this.duration);
            Play_Screenview.this.handler.removeCallbacks(Play_Screenview.this.progressRunnable);
        }
    }

    class ShareVideoClickListener implements View.OnClickListener {
        /**
         * Pausing and removing the poller keeps the bar from advancing while the user is away
         * sharing; the play button and flag show the pause, so the next tap plays again.
         */
        public void onClick(View view) {
            if (Play_Screenview.this.videoView != null && Play_Screenview.this.videoView.isPlaying()) {
                Play_Screenview.this.videoView.pause();
                Play_Screenview.this.handler.removeCallbacks(Play_Screenview.this.progressRunnable);
                Play_Screenview.this.playButton.setBackgroundResource(R.drawable.btn_play);
                Play_Screenview.this.playing = false;
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + Play_Screenview.this.audioPath));
            Play_Screenview.this.startActivity(Intent.createChooser(share, "Share with"));
        }
    }

    ImageView backButton;
    /**
     * Replaced in onCreate by the audiopath extra before it is used.
     */
    String audioPath = "";
    String bdayName = "";
    Button shareAudioButton;
    File audioFile;
    Context context;
    Handler handler = new Handler();
    Button playButton;
    /**
     * True while the preview image covers the video. It starts true so that the first play tap
     * swaps the two.
     */
    boolean showingThumbnail = true;
    SeekBar seekBar;
    TextView titleView;
    ImageView previewImage;
    Runnable hideRunnable = new HideProgressRunnable();
    /**
     * Set from the isfrommain extra. False, which is the default when the extra is absent, makes
     * onCreate show a song-created toast.
     */
    boolean fromMain = false;
    boolean playing = false;
    Runnable progressRunnable = new ProgressUpdater();
    VideoView videoView;
    TextView songNameView;
    ImageView shareButton;
    ImageView downloadButton;
    /**
     * Video length in milliseconds, set when the video is prepared; it stays 0 until then.
     */
    int duration = 0;

    /**
     * Animates the circular bar once from 0 to 100 over 4000 ms, which is about one percent every
     * 40 ms.
     */
    private void startProgressAnimation() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.setRepeatCount(0);
        animator.setDuration(4000);
        animator.start();
    }

    private void initViews() {
        this.videoView = findViewById(R.id.vvScreen);
        this.previewImage = findViewById(R.id.ivScreen);
        this.shareAudioButton = findViewById(R.id.btn_Share_ViewAudio);
        this.shareAudioButton.setOnClickListener(new ShareVideoClickListener());
        this.seekBar = findViewById(R.id.sbVideo);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.playButton = findViewById(R.id.btn_PlayVideo_ViewVideo);
        this.playButton.setOnClickListener(new PlayPauseClickListener());
        this.titleView = findViewById(R.id.tvVideoTitle);
        // audioPath must already hold the Intent path at this point. The title shows the full path
        // when the file exists and is blank otherwise.
        this.audioFile = new File(this.audioPath);
        if (this.audioFile.exists()) {
            this.titleView.setText(this.audioFile.toString());
        } else {
            this.titleView.setText("");
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.context = this;
        setContentView(R.layout.activity_play__screenview);
        new SpotsDialog(this.context, R.style.Custom);
        this.backButton = findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Play_Screenview.this.onBackPressed();
            }
        });
        this.shareButton = findViewById(R.id.share_song);
        this.downloadButton = findViewById(R.id.iv_download);
        this.progressBar = findViewById(R.id.progress);
        // Runs the 4000 ms progress animation. At 4100 ms after the tap, just after the animation
        // ends, it shows the done icon and disables further taps, so the sequence runs only once.
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Play_Screenview.this.progressBar.setVisibility(View.VISIBLE);
                Play_Screenview.this.startProgressAnimation();
                Play_Screenview.this.downloadButton.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Play_Screenview.this.progressBar.setVisibility(View.GONE);
                        Play_Screenview.this.downloadButton.setImageResource(R.drawable.btn_done);
                        Play_Screenview.this.downloadButton.setVisibility(View.VISIBLE);
                        Play_Screenview.this.downloadButton.setClickable(false);
                    }
                }, 4100);
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // Shares the same file through a chooser, this time typed as an mp3 stream.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("audio/mp3");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + Play_Screenview.this.audioPath));
                Play_Screenview.this.startActivity(Intent.createChooser(share, "Condividi attraverso:"));
            }
        });
        // The extras must be read before initViews and setVideoPath, because both use audioPath.
        Intent currentIntent = getIntent();
        this.audioPath = currentIntent.getStringExtra("audiopath");
        this.bdayName = currentIntent.getStringExtra("bdayName");
        this.fromMain = currentIntent.getBooleanExtra("isfrommain", false);
        if (!this.fromMain) {
            Toast.makeText(getApplicationContext(), "Your song has been created\nCheck your application folder", Toast.LENGTH_SHORT).show();
        }
        this.songNameView = findViewById(R.id.txtsongname);
        this.songNameView.setText("Happy Birthday " + this.bdayName);
        // initViews finds videoView and seekBar, so the calls below depend on it running first.
        initViews();
        this.showingThumbnail = true;
        this.videoView.setVideoPath(this.audioPath);
        // Progress 0 makes the first play tap seek to the start.
        this.seekBar.setProgress(0);
        this.videoView.setOnErrorListener(new ErrorListener());
        this.videoView.setOnPreparedListener(new PreparedListener());
        this.videoView.setOnCompletionListener(new PlaybackCompleteListener());
    }

    @SuppressLint({"NewApi"})
    public void onDestroy() {
        // Suspending releases the VideoView's media player before the activity goes away. The null
        // check covers a destroy that happens before a view was assigned.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.videoView != null) {
            this.videoView.suspend();
            this.videoView.destroyDrawingCache();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Nothing seeks while the user drags; the jump happens once, in onStopTrackingTouch.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStart() {
        super.onStart();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStop() {
        super.onStop();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // After prepare, the progress is in milliseconds, so it maps straight onto seekTo.
        this.videoView.seekTo(seekBar.getProgress());
    }
}
