/*
 * Plays one MIDI tune from the app's resources through a single MMAPI player that the constructor
 * creates and realizes; a failure there is only printed. playSound restarts the tune with a loop
 * count when sound is on both here and in MenuCanvas, and stopSound stops it.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

class SoundHandler {
    private javax.microedition.media.Player player;
    private VolumeControl volumeControl;
    public int isSound = 1;

    public SoundHandler(Collisi collision) {
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/eni.mid"),
                    "audio/midi");
            player.realize();
        } catch (Exception e) {
            System.out.println("sound ex ==> " + e);
        }
    }

    /**
     * The volume is set to 100 on each call, whether or not the tune plays. The player is stopped
     * before setLoopCount, because MMAPI rejects that call on a started player; a loop count of -1
     * repeats without end.
     */
    public void playSound(int loopValue) {
        volumeControl = (VolumeControl) player.getControl("VolumeControl");
        volumeControl.setLevel(100);
        if (isSound == 1 && MenuCanvas.isSaundActivate) {
            try {
                player.stop();
                player.setLoopCount(loopValue);
                player.start();
            } catch (Exception e) {
                System.out.println("play ex ==> " + e);
            }
        }
    }

    public void stopSound() {
        try {
            player.stop();
        } catch (Exception e) {
            System.out.println("stop ex==> " + e);
        }
    }
}
