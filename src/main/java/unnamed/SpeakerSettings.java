package unnamed;

import java.nio.ByteBuffer;

/**
 * The camera's alarm speaker settings as a transparent reply (type 254) carries them in its nested
 * list (tag 249): the trigger type, the loop times (kept as SpeakerSensitivyit, the screen's
 * 1-based spinner position) and the sound (SpeakerAlarmMode), each a 4-byte big-endian int, under
 * the tags the request asked with.
 */
public class SpeakerSettings {
    public int SpeakerTriggerType;
    public int SpeakerSensitivyit;
    public int SpeakerAlarmMode;

    public int Parse(byte[] pkt) {
        ResponseParser reply = new ResponseParser(pkt);
        for (ResponseField field : reply.fields) {
            if (field.tag != 249) continue;
            for (ResponseField setting : new TlvList(field.value, ResponseField.FrameType.TWO)) {
                if (setting.value.length < 4) continue;
                int value = ByteBuffer.wrap(setting.value).getInt();
                if (setting.tag == CommandWriter.toTypeCode(181)) SpeakerTriggerType = value;
                else if (setting.tag == CommandWriter.toTypeCode(182)) SpeakerSensitivyit = value;
                else if (setting.tag == 122) SpeakerAlarmMode = value;
            }
        }
        return 0;
    }
}
