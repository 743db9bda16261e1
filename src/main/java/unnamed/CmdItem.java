/*
 * Holds one command to send: a code, the target node, a payload, and an event kind that defaults
 * to NON.
 */
package unnamed;

public class CmdItem {
    public int code;
    public ZWaveNode header;
    public byte[] data;
    public ZwaveEventKind mode=ZwaveEventKind.NON;
    public CmdItem(int code, ZWaveNode header, byte[] data) {
        this.code = code;
        this.header = header;
        this.data=data;
    }
    public CmdItem(int code, ZWaveNode header, byte[] data,ZwaveEventKind mode) {
        this.code = code;
        this.header = header;
        this.data=data;
        this.mode=mode;
    }
    /**
     * Never returns null; a missing payload becomes one zero byte.
     */
    public byte[] getData(){
        if (data==null){
            return new byte[1];
        }
        else return data;
    }
    public enum ZwaveEventKind{
        NON,MULTILEVEL,SWITCH
    }
}
