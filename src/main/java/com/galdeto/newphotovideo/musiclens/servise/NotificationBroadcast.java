/*
 * Turns hardware media-button events and the notification-button broadcasts into Controls calls.
 * Media keys are decoded from the KeyEvent and acted on only at key-down. The notification actions
 * map one to one onto play, pause, next, previous and stopping SongService. Play/pause keys pick
 * their command from PlayerConstants.isPaused, so the receiver holds no state of its own.
 */
package com.galdeto.newphotovideo.musiclens.servise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int keyCode;

        // Media-button broadcasts carry the pressed key as a KeyEvent in the
        // Intent.EXTRA_KEY_EVENT extra.
        if (intent.getAction().equals("android.intent.action.MEDIA_BUTTON")) {

            // handle media button event
            KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

            // One press sends a down event and an up event; reacting only to down keeps a single
            // press from firing twice.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                keyCode = event.getKeyCode();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        Log.d("TAG", "TAG: KEYCODE_MEDIA_PREVIOUS");
                        Controls.previous(context);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        Log.d("TAG", "TAG: KEYCODE_MEDIA_NEXT");
                        Controls.next(context);
                        break;

                    // A headset button and the play/pause key both toggle: they resume when paused
                    // and pause otherwise.
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        if (PlayerConstants.isPaused) {
                            Controls.play(context);
                        } else {
                            Controls.pause(context);
                        }
                        break;
                    // The stop, pause and close keys are accepted but leave playback unchanged.
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        break;
                    case KeyEvent.KEYCODE_MEDIA_CLOSE:
                        Log.d("TAG", "TAG: KEYCODE_MEDIA_CLOSE");
                        break;
                    default:
                        break;
                }
            }
        } else if (intent.getAction().equals("com.tutorialsface.audioplayer.play")) {
            // These actions come from the notification buttons that
            // SongService.bindNotificationButtons wires up.
            Controls.play(context);
        } else if (intent.getAction().equals("com.tutorialsface.audioplayer.pause")) {
            Controls.pause(context);
        } else if (intent.getAction().equals("com.tutorialsface.audioplayer.next")) {
            Controls.next(context);
        } else if (intent.getAction().equals("com.tutorialsface.audioplayer.delete")) {
            // Stopping the service runs SongService.onDestroy, which saves the position and
            // releases the player.
            Intent intent1 = new Intent(context, SongService.class);
            context.stopService(intent1);
        } else if (intent.getAction().equals("com.tutorialsface.audioplayer.previous")) {
            Controls.previous(context);
        }
    }

    /**
     * SongService uses this name to build the ComponentName it registers for media buttons.
     */
    public String getClassName() {
        return getClass().getName();
    }

}
