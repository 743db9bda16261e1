/*
 * A view model that drives remote-key learning and channel selection for one Z-Wave node through
 * the current camera, and publishes progress as a LearnState. A key press goes through
 * sendRemoteKey, which maps it to a code, then sendRemoteCode, then setZwaveConfiguration, which
 * writes parameter 25. fetchZwaveConfiguration then reads parameter 26 or assigns the endpoint,
 * and checkLearnModeStatus polls until a final status is seen. Every reply goes through
 * parseZwaveResponse, which also stores the reported value bytes in responseData for
 * checkLearnModeStatus to decode. endpointId picks one of two task paths in each step, and
 * nodeInfo must be set before any of them runs.
 */
package com.cydenex.utility.avirextenderseries;

import android.os.Handler;

import com.cydenex.mCamView2.NewHomeMainPage;

import java.util.Arrays;

import unnamed.BaseViewModel;
import unnamed.ByteUtils;
import unnamed.CameraAdminCountTask;
import unnamed.GetZwaveConfigTask;
import unnamed.ObservableValue;
import unnamed.OldSetZwaveConfigTask;
import unnamed.ViewHelper;
import unnamed.ZWaveNode;
import unnamed.ZwaveAssignEndpointTask;
import unnamed.ZwaveSetChannelTask;

public class AvViewModelLeaen extends BaseViewModel {

    /**
     * Values published through state: sendRemoteKey sets TYPE_LEARNING and setChannel sets
     * TYPE_LOADING before sending. TYPE_NORMAL marks a finished step, TYPE_FAIL a failed read,
     * write or learn, and TYPE_SET_CHANNEL_FAIL only a rejected channel write.
     */
    public enum LearnState{
        TYPE_NORMAL,
        TYPE_FAIL,
        TYPE_LOADING,
        TYPE_LEARNING,
        TYPE_SET_CHANNEL_FAIL
    }

    /**
     * The ordinal plus one is the 1-based channel written to parameter 38 (CH1 sends 1, CH6 sends
     * 6), so reordering these constants changes the values sent.
     */
    public enum ChannelNumber {
        CH1,
        CH2,
        CH3,
        CH4,
        CH5,
        CH6
    }

    /**
     * The codes sent come from the switch in sendRemoteKey, not from ordinals, so the order of
     * these constants does not affect what is sent.
     */
    public enum RemoteKey {
        VOL_UP,
        VOL_DOWN,
        CHANNEL_UP,
        CHANNEL_DOWN,
        POWER,
        MUTE,
        REWIND,
        STOP,
        PAUSE,
        PLAY,
        FASTFORWARD,
        KEYIN_0,
        KEYIN_1,
        KEYIN_2,
        KEYIN_3,
        KEYIN_4,
        KEYIN_5,
        KEYIN_6,
        KEYIN_7,
        KEYIN_8,
        KEYIN_9,
        MENU,
        EXIT,
        AV,
        RECORD,
        NORMAL_UP,
        NORMAL_DOWN,
        NORMAL_LEFT,
        NORMAL_RIGHT,
        OK
    }

    public ObservableValue<LearnState> state = new ObservableValue<>();

    public ZWaveNode nodeInfo;
    /**
     * Starts at 1, so setChannel(CH1) returns at once without sending anything until another
     * channel has been set successfully.
     */
    public int currentChannel = 1;
    /**
     * Stays -1 until a report carries value bytes; checkLearnModeStatus overwrites it only when
     * responseData is non-empty, and otherwise tests the last decoded value.
     */
    public int learnStatus = -1;
    /**
     * -1 means no endpoint and selects the GetZwaveConfigTask/OldSetZwaveConfigTask path. Any
     * other value selects the endpoint tasks, enables re-sends in checkLearnModeStatus, and must
     * match the endpoint byte of multi-channel reports.
     */
    public int endpointId = -1;
    /**
     * Value bytes of the last configuration report parsed, most significant first;
     * parseZwaveResponse replaces it only when it finds a report, so it is never cleared between
     * polls.
     */
    public byte[] responseData;
    /**
     * Counts re-sends of pendingValue in endpoint mode; checked with < 3, so 0 → 1 and 1 → 2
     * re-send and the third failure gives up. It is reset to 0 on the TYPE_FAIL outcomes and left
     * unchanged on TYPE_NORMAL.
     */
    public int retryCount = 0;
    public int paramCount;
    public int paramSize;
    /**
     * Last code given to sendRemoteCode, kept so checkLearnModeStatus can send the same code again
     * on a retry.
     */
    public int pendingValue = -1;

    /**
     * Returns -1 for a null, short or wrong-magic packet, -2 for a bad version byte, -3 when byte
     * 5 is not 0xfe, and 0 or the failed-reason byte otherwise. Elements after the header are
     * walked as type, length, value. As a side effect, a configuration report sets paramCount,
     * paramSize and responseData.
     */
    public int parseZwaveResponse(byte[] pkt)
    {
        // Both default to 1, so a packet with no 0x09, 0x0a or non-zero 0x66 element returns 1 and
        // callers treat it as a failure.
        byte failedReason = 1;
        byte responseCode = 1;
        // Seven bytes is the minimum needed for the magic, length, type and version checks on
        // indices 0 to 6.
        if (pkt == null || pkt.length < 7) {
            return -1;
        }
        // header magic is 0xAB 0xCD
        if ((pkt[0] == ((byte) 0xab)) && (pkt[1] == ((byte) 0xcd))) {
            if (0x01 != pkt[6]) {
                String.format("message format version %d incorrect", pkt[6]);
                return -2;
            }

            // The byte is converted to unsigned because 0xfe is negative as a signed Java byte and
            // would never equal the int 0xfe.
            if (0xfe != ByteUtils.toUnsigned(pkt[5])) {
                String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 0xfe);
                return -3;
            }

            // Total length comes from bytes 2 and 3, most significant first; for example 0x00,
            // 0x30 gives 48.
            int message_len = (ByteUtils.toUnsigned(pkt[2])) << 8;
            message_len += ByteUtils.toUnsigned(pkt[3]);

            // The walk begins at offset 6, so the version byte is taken as the first element's
            // type and byte 7 as its length.
            int appl_len = 0;
            int i =6;
            // The loop is bounded by both the declared length and the real array, and i + 1 must
            // be in range so the length byte at i + 1 can be read.
            while (i < message_len && i + 1 < pkt.length) {
                int messageType = 0xff & pkt[i];

                switch (messageType) {
                    case 0x09:
                        if (i + 2 < pkt.length) {
                            responseCode = pkt[i + 2];
                        }
                        break;

                    // As with 0x09, the element's value starts at i + 2; this one holds the reason
                    // that is returned when the response code is non-zero.
                    case 0x0a:
                        if (i + 2 < pkt.length) {
                            failedReason = pkt[i + 2];
                        }
                        break;

                    // A two-byte length taken from the value; any non-zero result later forces
                    // success.
                    case 0x66:
                        if (i + 3 >= pkt.length) {
                            break;
                        }
                        appl_len = ByteUtils.toUnsigned(pkt[i + 2]) << 8;
                        appl_len += ByteUtils.toUnsigned(pkt[i + 3]) ;
                        break;

                    case 0xf9:
                        if (i + 3 >= pkt.length) {
                            break;
                        }
                        // The two-byte subtype is read most significant first, and only subtype
                        // 211 is decoded further.
                        int zwave_type = (ByteUtils.toUnsigned(pkt[i+2])) << 8;
                        zwave_type += ByteUtils.toUnsigned(pkt[i+3]);
                        ViewHelper.concatStringInt("zwave_type = ",zwave_type);
                        switch (zwave_type)
                        {
                            // Entry layout relative to pos = i + 3: the entry count is at pos +
                            // 34, then the length, command class and command at pos + 35 to pos +
                            // 37, then 25 parameter bytes from pos + 38. With i = 6, the count is
                            // at 43, the class at 45, and the parameters span 47 to 71.
                            case 211:
                                // offset of the current single command entry
                                int pos = i + 3;
                                if (pos + 32 + 2 >= pkt.length) {
                                    break;
                                }
                                int hasNext = ByteUtils.toUnsigned(pkt[pos + 32 + 2]);
                                int j = 0;
                                if (hasNext > 0) {
                                    for (; j < hasNext; j++) {
                                        // This needs the parameter start to be within the array;
                                        // Arrays.copyOfRange pads with zeros when the 25-byte
                                        // window runs past the end.
                                        if (pos + 32 + 5 + 1 > pkt.length) {
                                            break;
                                        }
                                        int single_cmdLen = ByteUtils.toUnsigned(pkt[pos + 32 + 3]);
                                        int single_cmd_class = ByteUtils.toUnsigned(pkt[pos + 32 + 4]);
                                        int single_cmd = ByteUtils.toUnsigned(pkt[pos + 32 + 5]);
                                        byte[] params = Arrays.copyOfRange(pkt,pos + 32 + 5 + 1, pos + 32 + 5 + 1 + 25);
                                        // Multi-channel encapsulation (class 0x60): params[0] must
                                        // be the source endpoint equal to endpointId, and the
                                        // inner class and command must be 0x70 and 0x06. The
                                        // report fields then start at params[4] instead of
                                        // params[0].
                                        if(endpointId != -1 && single_cmd_class == 0x60 && params[0] == endpointId && params[2] == 0x70)
                                        {
                                            if(params[3] == 0x06) {

                                                paramCount = ByteUtils.toUnsigned(params[4]);

                                                paramSize = ByteUtils.toUnsigned(params[5]);
                                                // The value is paramSize bytes starting after the
                                                // two header bytes and capped to the window; for
                                                // example a size of 2 copies params[6] and
                                                // params[7].
                                                responseData = Arrays.copyOfRange(params,6,Math.min(6+paramSize, params.length));
                                                StringBuilder loggingMsg = new StringBuilder();
                                                loggingMsg.append("COMMAND_CLASS_MULTI_CHANNEL-CONFIGURATION_REPORT");
                                                loggingMsg.append(" parametersNum:").append(paramCount);
                                                loggingMsg.append(", parametersSize:").append(paramSize);
                                                // This break leaves the entry loop, so only the
                                                // first matching encapsulated report is kept.
                                                break;

                                            }
                                        }
                                        else
                                        {
                                            new StringBuilder("single_cmd_class = ").append(single_cmd_class)
                                                    .append(" single_cmdLen = ").append(single_cmdLen)
                                                    .append(" single_cmd = ").append(single_cmd).toString();

                                            // A direct report is class 0x70, command 0x06, with
                                            // its fields starting at params[0]. No break follows,
                                            // so a later direct entry overwrites an earlier one.
                                            if(single_cmd_class == 0x70 && single_cmd == 0x6) {

                                                paramCount = ByteUtils.toUnsigned(params[0]);

                                                paramSize = ByteUtils.toUnsigned(params[1]);
                                                responseData = Arrays.copyOfRange(params,2,Math.min(2+paramSize, params.length));
                                            }

                                        }
                                        // Each following entry is read 28 bytes further on, at the
                                        // same offsets from the new pos.
                                        pos = pos + 28;

                                    }
                                }
                                break;
                        }
                        break;
                }

                // The step is the length byte plus 2, so even a length of 0 moves forward and the
                // loop ends.
                i = i + ByteUtils.toUnsigned(pkt[i + 1]) + 2;

            }

            // A non-zero 0x66 length overrides both codes, so the packet counts as a success
            // whatever 0x09 or 0x0a said.
            if (appl_len != 0) {
                responseCode = 0;
                failedReason = 0;
            }

            // Callers treat 0 as success, so a non-zero response code paired with a zero failed
            // reason also counts as success.
            if (0 == responseCode) {
                String.format(("Play success! modelID = %d"), (byte) 0);
                return 0;
            } else {
                String.format(("responseCode = %d, failedReason = %d"), responseCode, failedReason);
                return failedReason;
            }
        } else {
            String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]);
            return -1;
        }
    }

    /**
     * Two uppercase hex digits, high nibble first. Masking after the arithmetic shift handles
     * negative bytes: (byte)0xA5 is -91, -91 >> 4 is -6, and -6 & 0x0F is 10, giving 'A' and then
     * '5'.
     */
    public String byteToHex(byte num) {
        final String HEX_ARRAY = "0123456789ABCDEF";
        String hex = "";
        hex += HEX_ARRAY.charAt((num >> 4)&0x0F);
        hex += HEX_ARRAY.charAt(num & 0x0F);
        return hex;
    }

    /**
     * With an endpoint, an endpoint assignment is sent and the learn status is polled on its
     * completion; without one, parameter 26 is read and the learn status is polled on success.
     */
    public void fetchZwaveConfiguration()
    {
        // With an endpoint, the poll starts on completion without any parsing, so it runs whatever
        // the assignment's outcome.
        if(endpointId != -1){
            new ZwaveAssignEndpointTask(NewHomeMainPage.currentCamera, nodeInfo.node_id, 26, endpointId, new ZwaveAssignEndpointTask.Callback() {
                @Override
                public void onComplete() {
                    checkLearnModeStatus();
                }
            }).execute();
        }else{
            new GetZwaveConfigTask(NewHomeMainPage.currentCamera, nodeInfo.node_id, 26, new GetZwaveConfigTask.Callback() {
                @Override
                public void onResult(byte[] result) {
                    int responsedFailedReason = parseZwaveResponse(result);
                    ViewHelper.concatStringInt("OldGetZwaveCnfigurationTask failedReason = " , responsedFailedReason);
                    if(responsedFailedReason == 0){
                        checkLearnModeStatus();
                    }else{
                        setState(LearnState.TYPE_FAIL);
                    }
                }

                @Override
                public void onComplete() {
                }
            }).execute();
        }
    }

    public void setState(LearnState stateObject){
        state.setValue(stateObject);
    }

    /**
     * Channels are written to parameter 38. currentChannel changes only after a successful reply,
     * so after a failure the same channel can be requested again.
     */
    public void setChannel(ChannelNumber number){
        if(number.ordinal()+1 == currentChannel){
            return;
        }

        setState(LearnState.TYPE_LOADING);

        int[] value = {number.ordinal()+1};
        new StringBuilder("actionSetChannel  = ").append(value[0]).toString();

        new OldSetZwaveConfigTask(NewHomeMainPage.currentCamera, nodeInfo.node_id, 38, value, new OldSetZwaveConfigTask.Listener() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onResult(byte[] responseResult) {
                int responsedFailedReason = parseZwaveResponse(responseResult);

                ViewHelper.concatStringInt("OldSetZwaveCnfigurationTask failedReason = " , responsedFailedReason);
                if(responsedFailedReason == 0)
                {
                    currentChannel = number.ordinal()+1;
                    // Handler() binds to the calling thread's Looper, so this callback must run on
                    // a thread that has one.
                    Handler handler = new Handler();
                    // The 500 ms delay keeps TYPE_LOADING visible before the state returns to
                    // TYPE_NORMAL.
                    handler.postDelayed(()->{
                        setState(LearnState.TYPE_NORMAL);
                    }, 500);

                }else{
                    setState(LearnState.TYPE_SET_CHANNEL_FAIL);
                }
            }
        }).execute();

    }

    /**
     * Waits 500 ms, then requests status and decodes learnStatus from responseData. 0 or 1 ends in
     * TYPE_NORMAL, and 2 loops back through fetchZwaveConfiguration, which calls this again. Any
     * other value ends in TYPE_FAIL. In endpoint mode, status 0 and the other-value case first
     * re-send pendingValue while retryCount allows.
     */
    public final void checkLearnModeStatus(){

        Handler handler = new Handler();
        handler.postDelayed(()->{
            new CameraAdminCountTask(NewHomeMainPage.currentCamera, nodeInfo.node_id, new CameraAdminCountTask.AdminCountCallback() {
                @Override
                public void onResult(byte[] result) {
                    int responsedFailedReason = parseZwaveResponse(result);
                    LearnState nextState;
                    ViewHelper.concatStringInt("GetNodeidInfoTask failedReason = " , responsedFailedReason);
                    if(responsedFailedReason == 0) {

                        if(responseData != null && responseData.length > 0) {
                            String valueStr = "";
                            // The bytes are joined most significant first and parsed as hex; for
                            // example {0x00, 0x02} gives "0x0002", learnStatus 2, and another
                            // poll.
                            for(int y=0;y<responseData.length;y++) {
                                valueStr += byteToHex(responseData[y]);
                            }
                            valueStr = "0x"+valueStr;
                            learnStatus = Integer.decode(valueStr);
                        }

                        new StringBuilder("actionCheckLearnModeStatus learnStatus = ").append(learnStatus).toString();

                        if(learnStatus == 0 || learnStatus == 1){
                            // Status 1 always finishes. Status 0 finishes at once without an
                            // endpoint but, with one, is first re-sent up to twice.
                            if(endpointId != -1 && learnStatus == 0){
                                retryCount ++;
                                if(retryCount<3) {
                                    StringBuilder loggingMsg = new StringBuilder();
                                    loggingMsg.append("onPostExecute retryCounts: ").append(retryCount);;
                                    setZwaveConfiguration(pendingValue);
                                    return;
                                }
                            }
                            nextState = LearnState.TYPE_NORMAL;
                        }else if(learnStatus == 2){
                            fetchZwaveConfiguration();
                            return;
                        }else{
                            if(endpointId != -1){
                                retryCount ++;
                                if(retryCount<3) {
                                    StringBuilder loggingMsg = new StringBuilder();
                                    loggingMsg.append("onPostExecute retryCounts: ").append(retryCount);;
                                    setZwaveConfiguration(pendingValue);
                                    return;
                                }
                            }
                            retryCount = 0;
                            nextState = LearnState.TYPE_FAIL;
                        }
                    }else{
                        retryCount = 0;
                        nextState = LearnState.TYPE_FAIL;
                    }
                    setState(nextState);
                }

                @Override
                public void onComplete() {
                }
            }).execute();
        }, 500);

    }

    /**
     * Writes parameter 25 as the pair {0, value}, then reads back through fetchZwaveConfiguration
     * to start polling. On the endpoint path only onSuccess continues the chain, and the fetch is
     * immediate. The other path parses the reply first and waits 500 ms before fetching.
     */
    public final void setZwaveConfiguration(int value){
        int[] paramValues = {0,value};
        if(endpointId != -1) {
            new ZwaveSetChannelTask(NewHomeMainPage.currentCamera, nodeInfo.node_id, 25, paramValues, endpointId, new ZwaveSetChannelTask.Callback() {
                @Override
                public void onSuccess() {
                    fetchZwaveConfiguration();
                }

                @Override
                public void onComplete() {

                }
            }).execute();
        }else{
            new OldSetZwaveConfigTask(NewHomeMainPage.currentCamera, nodeInfo.node_id, 25, paramValues, new OldSetZwaveConfigTask.Listener() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onResult(byte[] result) {
                    int responsedFailedReason = parseZwaveResponse(result);
                    ViewHelper.concatStringInt("OldSetZwaveCnfigurationTask failedReason = " , responsedFailedReason);
                    if(responsedFailedReason == 0)
                    {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            fetchZwaveConfiguration();

                        }, 500);
                    }else{
                        setState(LearnState.TYPE_FAIL);
                    }
                }
            }).execute();
        }
    }

    /**
     * The code is saved in pendingValue before anything is sent so that retries in
     * checkLearnModeStatus re-send it. Without an endpoint, parameter 25 is read first and the
     * write happens only if that read parses as success.
     */
    public final void sendRemoteCode(int code){
        pendingValue = code;
        if(endpointId != -1)
        {
            setZwaveConfiguration(code);
        }else{
            new GetZwaveConfigTask(NewHomeMainPage.currentCamera, nodeInfo.node_id, 25, new GetZwaveConfigTask.Callback() {
                @Override
                public void onResult(byte[] result) {
                    int responsedFailedReason = parseZwaveResponse(result);
                    ViewHelper.concatStringInt("OldGetZwaveCnfigurationTask failedReason = " , responsedFailedReason);
                    if(responsedFailedReason == 0)
                    {
                        setZwaveConfiguration(code);
                    }else{
                        setState(LearnState.TYPE_FAIL);
                    }
                }

                @Override
                public void onComplete() {

                }
            }).execute();
        }

    }

    /**
     * TYPE_LEARNING is published before any task runs. Each current constant has a case, so the
     * default branch returns only for a constant without one, leaving TYPE_LEARNING and sending
     * nothing.
     */
    public void sendRemoteKey(RemoteKey key){

        setState(LearnState.TYPE_LEARNING);

        int code = 0;
        switch (key){
            case VOL_UP:
                code = 3;
                break;
            case VOL_DOWN:
                code = 2;
                break;
            case CHANNEL_UP:
                code = 4;
                break;
            case CHANNEL_DOWN:
                code = 5;
                break;
            case POWER:
                code = 39;
                break;
            case MUTE:
                code = 1;
                break;
            case REWIND:
                code = 23;
                break;
            case STOP:
                code = 20;
                break;
            case PAUSE:
                code = 21;
                break;
            case PLAY:
                code = 19;
                break;
            case FASTFORWARD:
                code = 22;
                break;
            case KEYIN_0:
                code = 6;
                break;
            case KEYIN_1:
                code = 7;
                break;
            case KEYIN_2:
                code = 8;
                break;
            case KEYIN_3:
                code = 9;
                break;
            case KEYIN_4:
                code = 10;
                break;
            case KEYIN_5:
                code = 11;
                break;
            case KEYIN_6:
                code = 12;
                break;
            case KEYIN_7:
                code = 13;
                break;
            case KEYIN_8:
                code = 14;
                break;
            case KEYIN_9:
                code = 15;
                break;
            case MENU:
                code = 29;
                break;
            case EXIT:
                code = 37;
                break;
            case AV:
                code = 38;
                break;
            case RECORD:
                code = 25;
                break;
            case NORMAL_UP:
                code = 30;
                break;
            case NORMAL_DOWN:
                code = 35;
                break;
            case NORMAL_LEFT:
                code = 32;
                break;
            case NORMAL_RIGHT:
                code = 33;
                break;
            case OK:
                code = 36;
                break;
            default:
                return;
        }

        sendRemoteCode(code);
    }

    public ObservableValue<LearnState> getState(){
        return state;
    }

    /**
     * Must be called before any sending or polling method, since each one reads nodeInfo.node_id.
     */
    public void setNodeInfo(ZWaveNode nodeInfo){
        this.nodeInfo = nodeInfo;
    }

    /**
     * Set this before sendRemoteKey or fetchZwaveConfiguration, because each step reads endpointId
     * to choose its task path.
     */
    public void setEndpointId(int endpointId){
        this.endpointId = endpointId;
    }

}
