/*
 * Wraps one MediaPlayer for streamed audio and keeps a play button, a seek bar and a time label in
 * step with it. playPre (or replay) loads a URL on a background thread through playNet, which
 * blocks in prepare(). onPrepared then shows "00:00/total" and re-enables the button. Playback
 * begins only when play() is called. A Timer started in the constructor triggers handleProgress
 * once a second while audio plays, which updates the bar and label. onCompletion reloads the same
 * URL and then notifies the optional SoundCallBack. After release() the object cannot be used
 * again.
 */
package cn.dorsavex.app.teacher.ui.activity.custom.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.dorsavex.app.teacher.R;
import cn.dorsavex.hlbase.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class  ViewMusicPlayer  implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {


    private SeekBar skbProgress;
    private ImageView btnOp;
    private TextView tvLabel;
    /**
     * Last playback position in milliseconds, written by handleProgress on each tick.
     */
    private int playPosition=0;
    /**
     * URL of the most recent load, stored by playNet so that replay can load it again.
     */
    private String mediaUrl="";
    /**
     * True after a successful pause(), false after a successful play(); both methods return it.
     */
    private boolean pause;
    private MediaPlayer mediaPlayer;


    private ViewMusicPlayer.SoundCallBack mCallback;

    public ViewMusicPlayer(final SeekBar skbProgress, final ImageView btnOp, final TextView tvLabel) {
        this.skbProgress = skbProgress;
        this.btnOp = btnOp;
        this.tvLabel = tvLabel;

        btnOp.setImageResource(R.mipmap.s_sound_play);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);

        } catch (Exception e) {
            LogUtils.e("mediaPlayer", "error:" + e.getMessage());
        }

        // Ticks every 1000 ms from construction until release(). Each tick posts to handleProgress
        // only while the player is playing, so the bar and label refresh about once a second.
        mTimer.schedule(mTimerTask, 0, 1000);
    }


    /**
     * Shows the loading image and disables the button until onPrepared, or a failed load, enables
     * it again. prepare() blocks, so playNet runs on a new thread.
     */
    public void playPre(final String mediaUrl) {
        btnOp.setImageResource(R.mipmap.s_sound_loading);
        skbProgress.setProgress(0);
        btnOp.setEnabled(false);
        new Thread(new Runnable() {
            public void run() {
                playNet(mediaUrl);
            }
        }).start();
    }
    /**
     * While audio is playing this only rewinds. Otherwise it reloads mediaUrl from scratch on a
     * new thread, which leaves the player prepared but not started.
     */
    public void replay() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        } else {
            new Thread(new Runnable() {
                public void run() {
                    playNet(mediaUrl);
                }
            }).start();

        }
    }
    /**
     * Returns true when this call paused playback. If nothing was playing, it returns the previous
     * flag unchanged.
     */
    public boolean pause() {
        if (this.isPlaying()) {
            mediaPlayer.pause();
            pause = true;
            btnOp.setImageResource(R.mipmap.s_sound_play);
        }
        return pause;
    }

    // 播放语音
    public boolean play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            pause = false;
            btnOp.setImageResource(R.mipmap.s_sound_pause);
        }
        return pause;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stop() {
        if (this.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Cancels the Timer first so that no tick can touch the player after MediaPlayer.release().
     */
    public void release() {
        mTimer.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    public void seekTo(int playPosition) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(playPosition);
        }
    }

    public int getDuration() {

        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;


    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        LogUtils.e("mediaPlayer", "onPrepared");
        btnOp.setImageResource(R.mipmap.s_sound_play);
        int duration = mediaPlayer.getDuration();
        String s = toTimeStr(0);
        String l = toTimeStr(duration);
        String label = s + "/" + l;
        tvLabel.setText(label);
        btnOp.setEnabled(true);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        LogUtils.e("mediaPlayer", "onCompletion");
        replay();
        btnOp.setImageResource(R.mipmap.s_sound_pause);
        if (mCallback != null) {
            mCallback.soundPlayCompleted();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        LogUtils.e("onBufferingUpdate", bufferingProgress
                + "% buffer");
    }

    /**
     * These field initializers run before the constructor body, even though they are declared
     * below it, so mTimer and mTimerTask already exist when the constructor schedules them.
     */
    Timer mTimer = new Timer();
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                handleProgress.sendEmptyMessage(0);
            }
        }
    };
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * this player. Progress updates and the error post in playNet therefore run on that thread,
     * not on the Timer or loader thread.
     */
    Handler handleProgress = new Handler() {
        public void handleMessage(Message msg) {

            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            if (duration > 0) {
                playPosition = position;
                // The multiply is done in int and then widened. Example: max 100, position 30000
                // ms, duration 120000 ms gives 3000000 / 120000 = 25.
                long pos = skbProgress.getMax() * position / duration;
                skbProgress.setProgress((int) pos);
                String p = toTimeStr(position);
                String d = toTimeStr(duration);
                String label = p + "/" + d;
                tvLabel.setText(label);
            }
        }

    };
    private String to2Str(int i) {
        if (i > 9) {
            return "" + i;

        } else {
            return "0" + i;
        }
    }

    /**
     * Converts milliseconds to mm:ss and drops whole hours. Example: 3725000 ms gives 3725 s, 3725
     * % 3600 = 125, so 2 min 5 s and "02:05".
     */
    private String toTimeStr(int secTotal) {
        int sec = secTotal / 1000;
        int min = (sec % 3600) / 60;
        int s = (sec % 3600) % 60;
        return to2Str(min) + ":" + to2Str(s);
    }

    /**
     * Runs off the UI thread because prepare() blocks while the source loads. reset() clears any
     * previous source first, since setDataSource is only valid on a reset player. On any exception
     * the button is restored through handleProgress.
     */
    private void playNet(final String mediaUrl) {

        try {
            this.mediaUrl = mediaUrl;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mediaUrl);
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(this);

        } catch (Exception e) {
            LogUtils.e("mediaPlayer", "error:" + e.getMessage());
            handleProgress.post(new Runnable() {
                public void run() {
                    btnOp.setImageResource(R.mipmap.s_sound_play);
                    btnOp.setEnabled(true);
                }
            });
        }
    }

    /**
     * A null argument is ignored, so an existing callback stays in place and cannot be cleared
     * through this method.
     */
    public void setSoundCallback(ViewMusicPlayer.SoundCallBack soundCallBack) {
        if (soundCallBack!=null){
            mCallback=soundCallBack;
        }
    }

    public interface SoundCallBack {
        void soundPlayCompleted();
    }
}
