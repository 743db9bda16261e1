/*
 * Muxes video.h264 in the app's external files directory into compressed.mp4 in the same
 * directory, through the owning task's outer object.
 */
package unnamed;

public class VideoCompressTask implements Runnable{
    public final ConvertToMp4Task.ConvertTask owner;

    public VideoCompressTask(ConvertToMp4Task.ConvertTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.outer.muxToMp4(DeviceUtils.appContext.getExternalFilesDir(null) + "/video.h264", DeviceUtils.appContext.getExternalFilesDir(null) + "/compressed.mp4");
    }
}
