/*
 * Answers feature questions about a camera from two inputs: an integer model code and the
 * function_bits byte array of a CameraData record. Model questions branch on fixed codes or look
 * the code up in small int lists through isModel. Bit questions either go through
 * ByteUtils.toBitSet, mostly after isEmptyPayload has rejected null, wrongly sized or all-zero
 * arrays, or through bit, which tests a {byte index, bit} pair. Many public names only delegate to
 * the same check, so changing one list or pair changes every name that reads it.
 */
package unnamed;

public class FunctionBitsUtil {
    /**
     * Codes 1–4 and 209–211 give NORMAL; 122, 133, 136, 152, 201, 202, 212 and 213 give
     * NORMAL_AND_MOBILE; any other code, such as 0 or 5, gives MOBILE.
     */
    public static FunctionBitsUtil.ModelKind getSupportForCode(int code) {
        return  code != 1 && code != 2 && code != 3 && code != 4 ? (code != 122 && code != 133 && code != 136 && code != 152 && code != 201 && code != 202 ? (code == 209 || code == 210 || code == 211 ? FunctionBitsUtil.ModelKind.NORMAL : (code != 212 && code != 213 ? FunctionBitsUtil.ModelKind.MOBILE : FunctionBitsUtil.ModelKind.NORMAL_AND_MOBILE)) : FunctionBitsUtil.ModelKind.NORMAL_AND_MOBILE) : FunctionBitsUtil.ModelKind.NORMAL;
    }

    /**
     * A null, wrongly sized or all-zero array counts as supported; otherwise the result is entry 5
     * of the bit set ByteUtils builds from byte 3. The record must be non-null.
     */
    public static boolean isFunctionSupported(CameraData payload) {
        return isEmptyPayload(payload.function_bits) ? true : ByteUtils.toBitSet(payload.function_bits[3]).get(5);
    }

    /**
     * Accepts only nine characters read as three three-digit groups, each at most 256: "192168001"
     * passes, "300000000" and "1921680" fail. Non-digits make Integer.valueOf throw
     * NumberFormatException.
     */
    public static boolean isValidAddress(String payload) {
        if (payload.length() == 9) {
            int xPart = Integer.valueOf(payload.substring(0, 3));
            if (xPart > 256) {
                return false;
            } else {
                int yPart = Integer.valueOf(payload.substring(3, 6));
                if (yPart > 256) {
                    return false;
                } else {
                    int zPart = Integer.valueOf(payload.substring(6, 9));
                    return zPart <= 256;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Null, any length other than 7, and seven zero bytes all count as empty, so {1,2,3} is empty
     * despite its set bits; the guarded flag checks below return false for such input.
     */
    public static boolean isEmptyPayload(byte[] payload) {
        if (payload == null) {
            return true;
        } else if (payload.length != 7) {
            return true;
        } else {
            byte[] bytes = payload;
            int count = payload.length;

            for(int index = 0; index < count; ++index) {
                byte item = bytes[index];
                if (item != 0) {
                    return false;
                }
            }

            return true;
        }
    }

    public static boolean isSpecialCode(int code) {
        return code == 210 || code == 209;
    }

    /**
     * No emptiness guard: function_bits must be non-null with at least four bytes.
     */
    public static boolean hasFunctionFlag6(CameraData payload) {
        return ByteUtils.toBitSet(payload.function_bits[3]).get(6);
    }

    /**
     * Reads the same byte and entry as hasPayloadFlag3Bit7 and isFunctionBitSet.
     */
    public static boolean hasPayloadFlag7(byte[] payload) {
        return isEmptyPayload(payload) ? false : ByteUtils.toBitSet(payload[3]).get(7);
    }

    /**
     * True for 61 and 63 through 70; 62 is excluded.
     */
    public static boolean isInRange61To70(int code) {
        return code >= 61 && code <= 70 && code != 62;
    }

    public static boolean hasPayloadFlag5(byte[] payload) {
        return isEmptyPayload(payload) ? false : ByteUtils.toBitSet(payload[5]).get(0);
    }

    /**
     * Seven codes; supportsMultiView and supportsMultiplePages both delegate here.
     */
    public static boolean isSpecialFunctionCode(int code) {
        return code == 131 || code == 133 || code == 151 || code == 152 || code == 132 || code == 142 || code == 111;
    }

    public static boolean isPayloadUnused(byte[] payload) {
        isEmptyPayload(payload);
        return false;
    }

    /**
     * False for exactly ten codes; isLimitedModel returns the opposite.
     */
    public static boolean isNotRestrictedCode(int code) {
        return code != 5 && code != 6 && code != 25 && code != 26 && code != 121 && code != 122 && code != 135 && code != 136 && code != 212 && code != 213;
    }

    /**
     * Unlike isEmptyPayload, null gives true but a wrong length gives false; for seven bytes, byte
     * 2 of 0x03 gives true and 0x02 false.
     */
    public static boolean isOddParity(byte[] payload) {
        if (payload == null) {
            return true;
        } else if (payload.length != 7) {
            return false;
        } else {
            return (payload[2] & 1) == 1;
        }
    }

    public static boolean hasPayloadFlag4Bit7(byte[] payload) {
        return isEmptyPayload(payload) ? false : ByteUtils.toBitSet(payload[4]).get(7);
    }

    public static boolean hasPayloadFlag2Bit1(byte[] payload) {
        return isEmptyPayload(payload) ? false : ByteUtils.toBitSet(payload[2]).get(1);
    }

    public static boolean hasPayloadFlag4Bit4(byte[] payload) {
        return isEmptyPayload(payload) ? false : ByteUtils.toBitSet(payload[4]).get(4);
    }

    /**
     * Masks byte 4 with 2 and has no emptiness guard, so the array needs at least five bytes.
     */
    public static boolean hasPayloadFlag4Bit1(byte[] payload) {
        return (payload[4] & 2) == 2;
    }

    public static boolean hasPayloadFlag4Bit0(byte[] payload) {
        return isEmptyPayload(payload) ? false : ByteUtils.toBitSet(payload[4]).get(0);
    }

    public static boolean hasPayloadFlag3Bit7(byte[] payload) {
        return isEmptyPayload(payload) ? false : ByteUtils.toBitSet(payload[3]).get(7);
    }

    /**
     * Same byte and entry as hasPayloadFlag4Bit7.
     */
    public static boolean hasPayloadFlag4Bit7Alt(byte[] payload) {
        return isEmptyPayload(payload) ? false : ByteUtils.toBitSet(payload[4]).get(7);
    }

    /**
     * No emptiness guard: the array needs at least four bytes.
     */
    public static boolean hasPayloadFlag3Bit6(byte[] payload) {
        return ByteUtils.toBitSet(payload[3]).get(6);
    }

    public static boolean hasPayloadFlag1Bit3(byte[] payload) {
        return isEmptyPayload(payload) ? false : ByteUtils.toBitSet(payload[1]).get(3);
    }

    // The forms the screens call these by.
    public static FunctionBitsUtil.ModelKind getModelKind(int code) { return getSupportForCode(code); }
    public static boolean isEmpty(byte[] payload) { return isEmptyPayload(payload); }
    public static boolean isNullOrEmpty(byte[] payload) { return isEmptyPayload(payload); }
    public static boolean isAllZero(byte[] payload) { return isEmptyPayload(payload); }
    public static boolean hasNoFunctionBits(byte[] payload) { return isEmptyPayload(payload); }
    public static boolean hasFunctionBits(byte[] payload) { return !isEmptyPayload(payload); }
    public static boolean supportsMultiView(int code) { return isSpecialFunctionCode(code); }
    public static boolean supportsMultiplePages(int code) { return isSpecialFunctionCode(code); }
    public static boolean hasNewLoginProtocol(CameraData payload) { return hasFunctionFlag6(payload); }
    public static boolean isFunctionBitSet(byte[] payload) { return hasPayloadFlag7(payload); }
    public static enum ModelKind {
        NORMAL,
        MOBILE,
        NORMAL_AND_MOBILE;

        private ModelKind() {
        }
    }

    // ---- Members the Z-Wave screens call. A gateway reports its features as bits of
    // function_bits (7 bytes) and its kind as model_id; the app's table of which bit and which
    // model stands for what did not come with it, so the ones below are this stand-in's
    // (a camera record in the tests carries the bits it needs).

    /** Feature bits, as {byte index, bit}. */
    public static final int[] BIT_SCENE = {4, 0}, BIT_CONTROLLER_ACTION = {4, 1}, BIT_USER_ACCOUNTS = {4, 2},
            BIT_DOOR_LOCK = {4, 3}, BIT_GATEWAY_CONTROL = {4, 4}, BIT_ROOM_SCHEDULE = {4, 5},
            BIT_COLOR_SCENE = {4, 6}, BIT_AUTHORITY = {4, 7}, BIT_THERMOSTAT = {5, 1}, BIT_MODE_ACTIONS = {5, 2},
            BIT_LONG_TIMEOUT = {5, 3}, BIT_GROUPS = {5, 4}, BIT_LOCKED = {5, 5}, BIT_SHARED = {5, 6}, BIT_SECURE = {5, 7},
            BIT_SAVED_PASSWORD = {6, 0};

    /** Gateway models (the Z-Wave hubs), doorbells, and the older models without some settings. */
    public static final int[] GATEWAY_MODELS = {200, 201, 202}, HUB_MODELS = {201}, DOORBELL_MODELS = {180, 181},
            LEGACY_MODELS = {1, 2, 3};

    /**
     * Counts bits from the least significant; null or too-short arrays give false. Sign extension
     * leaves bits 0–7 intact: with bits[4] = (byte) 0x80, {4, 7} gives (-128 >> 7) & 1 = 1, true,
     * and {4, 0} gives false.
     */
    public static boolean bit(byte[] bits, int[] at) {
        return bits != null && bits.length > at[0] && ((bits[at[0]] >> at[1]) & 1) == 1;
    }

    /** NAS playback: bit 2 of function byte 3, the bit the remote playback calendar reads. */
    public static boolean hasNasPlaybackBit(byte[] bits) { return bit(bits, new int[]{3, 2}); }

    /**
     * Linear scan; an empty list matches nothing.
     */
    public static boolean isModel(int model, int[] models) {
        for (int m : models) if (m == model) return true;
        return false;
    }

    public static boolean isSceneSupported(byte[] bits) { return bit(bits, BIT_SCENE); }
    public static boolean supportsControllerAction(byte[] bits) { return bit(bits, BIT_CONTROLLER_ACTION); }
    /** Switches the controller-action feature off in these bits. */
    public static void clearControllerAction(byte[] bits) {
        // Changes the caller's array in place: a byte 4 of 0x07 becomes 0x05; null or arrays of
        // four bytes or fewer are left alone.
        if (bits != null && bits.length > BIT_CONTROLLER_ACTION[0]) bits[BIT_CONTROLLER_ACTION[0]] &= ~(1 << BIT_CONTROLLER_ACTION[1]);
    }
    /**
     * This pair reads one bit, as do supportsControllerAction and hasFunction, so each pair always
     * agrees.
     */
    public static boolean supportsUserAccounts(byte[] bits) { return bit(bits, BIT_USER_ACCOUNTS); }
    public static boolean supportsUserManagement(byte[] bits) { return bit(bits, BIT_USER_ACCOUNTS); }
    public static boolean supportsDoorLock(byte[] bits) { return bit(bits, BIT_DOOR_LOCK); }
    public static boolean supportsGatewayControl(byte[] bits) { return bit(bits, BIT_GATEWAY_CONTROL); }
    public static boolean supportsRoomSchedule(byte[] bits) { return bit(bits, BIT_ROOM_SCHEDULE); }
    public static boolean hasColorSceneFeature(byte[] bits) { return bit(bits, BIT_COLOR_SCENE); }
    public static boolean hasAuthorityFunction(byte[] bits) { return bit(bits, BIT_AUTHORITY); }
    public static boolean isSupported(byte[] bits) { return bit(bits, BIT_THERMOSTAT); }
    public static boolean hasFunction(byte[] bits) { return bit(bits, BIT_CONTROLLER_ACTION); }
    /**
     * These forms need a non-null camera; a null or short function_bits gives false.
     */
    public static boolean supportsModeActions(CameraData camera) { return bit(camera.function_bits, BIT_MODE_ACTIONS); }
    public static boolean hasLongTimeout(CameraData camera) { return bit(camera.function_bits, BIT_LONG_TIMEOUT); }
    public static boolean isGroupEnabled(CameraData camera) { return bit(camera.function_bits, BIT_GROUPS); }
    public static boolean isCameraLocked(CameraData camera) { return bit(camera.function_bits, BIT_LOCKED); }
    public static boolean isSharedCamera(CameraData camera) { return bit(camera.function_bits, BIT_SHARED); }
    public static boolean isSecureCamera(CameraData camera) { return bit(camera.function_bits, BIT_SECURE); }
    public static boolean canUseSavedPassword(CameraData camera) { return bit(camera.function_bits, BIT_SAVED_PASSWORD); }
    /** The function bits as text, for the log. */
    public static String decode(byte[] bits) {
        StringBuilder sb = new StringBuilder();
        // The 0xFF mask and zero padding give eight digits per byte: {5, -128} becomes "00000101
        // 10000000"; null gives "".
        if (bits != null) for (byte b : bits) sb.append(String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0')).append(' ');
        return sb.toString().trim();
    }
    /**
     * The GATEWAY_MODELS names (200, 201, 202) all agree, and isCameraUnsupported returns their
     * opposite.
     */
    public static boolean hasHotkeyFunction(int model) { return isModel(model, GATEWAY_MODELS); }
    public static boolean supportsZwavePush(int model) { return isModel(model, GATEWAY_MODELS); }
    public static boolean isGatewayModel(int model) { return isModel(model, GATEWAY_MODELS); }
    public static boolean isModelSupported(int model) { return isModel(model, GATEWAY_MODELS); }
    public static boolean isLocalOnlyModel(int model) { return isModel(model, GATEWAY_MODELS); }
    /**
     * 201 is in both HUB_MODELS and GATEWAY_MODELS, so it passes both groups of checks.
     */
    public static boolean isHubModel(int model) { return isModel(model, HUB_MODELS); }
    public static boolean isDoorbellModel(int model) { return isModel(model, DOORBELL_MODELS); }
    public static boolean isLegacyModel(int model) { return isModel(model, LEGACY_MODELS); }
    public static boolean isG1Model(int model) { return isModel(model, LEGACY_MODELS); }
    public static boolean isModelTypeB(int model) { return isModel(model, DOORBELL_MODELS); }
    public static boolean isModelTypeC(int model) { return isModel(model, LEGACY_MODELS); }
    public static boolean isSavedPasswordModel(int model) { return isModel(model, HUB_MODELS); }
    public static boolean isSpecialModel(int model) { return isModel(model, DOORBELL_MODELS); }
    public static boolean hasModelFlag(int model) { return isModel(model, GATEWAY_MODELS); }
    public static boolean isCameraUnsupported(int model) { return !isModel(model, GATEWAY_MODELS); }
    public static boolean shouldHideHint(int model) { return isModel(model, LEGACY_MODELS); }
    public static boolean usesReducedActionList(int model) { return isModel(model, LEGACY_MODELS); }
    public static boolean usesShortActionList(int model) { return isModel(model, LEGACY_MODELS); }

    // ---- Members the home, push and camera-settings screens call. Where a member
    // above has the same shape and use it is handed on to; the bits and models below have no source
    // and are this stand-in's, as for the Z-Wave ones.
    public static final int[] BIT_NODE_STATUS = {5, 0}, BIT_NEW_MODEL = {6, 1}, BIT_STORAGE = {6, 2},
            BIT_SOUND_DETECTION = {6, 3}, BIT_OTHER_HOME = {6, 4};
    public static final int[] AWS_MODELS = {211}, PASSWORD_PACKET_MODELS = {200, 201, 202};
    /** Doorbells (209/210) ring as incoming calls and stream portrait (rotated) video. */
    public static boolean isIncomingCallModel(int model) { return isSpecialCode(model); }
    /**
     * isPortraitModel and isRotated share isIncomingCallModel's check, so they never differ.
     */
    public static boolean isPortraitModel(int model) { return isSpecialCode(model); }
    public static boolean isRotated(int model) { return isSpecialCode(model); }
    /** The restricted models (no recording, storage triggers, MAC or user rows). */
    public static boolean isLimitedModel(int model) { return !isNotRestrictedCode(model); }
    /** Called for its check only; the upgrade row shows either way. */
    public static boolean checkFunctionBits(byte[] bits) { return isPayloadUnused(bits); }
    /**
     * Only 211 matches; getSupportForCode places 211 under NORMAL.
     */
    public static boolean isAwsModel(int model) { return isModel(model, AWS_MODELS); }
    /**
     * Same codes as GATEWAY_MODELS but a separate array; needsCurrentPassword follows this one.
     */
    public static boolean requiresPasswordPacket(int model) { return isModel(model, PASSWORD_PACKET_MODELS); }
    public static boolean needsCurrentPassword(int model) { return requiresPasswordPacket(model); }
    public static boolean supportsNodeStatus(byte[] bits) { return bit(bits, BIT_NODE_STATUS); }
    public static boolean isNewModel(byte[] bits) { return bit(bits, BIT_NEW_MODEL); }
    public static boolean supportsStorage(byte[] bits) { return bit(bits, BIT_STORAGE); }
    public static boolean hasSoundDetection(byte[] bits) { return bit(bits, BIT_SOUND_DETECTION); }
    public static boolean isFromOtherHome(CameraData camera) { return bit(camera.function_bits, BIT_OTHER_HOME); }
    /** Setting flags of a push (CameraTransaction packs them): bit 0 privacy mode (video off), bit 1 doorbell ring on. */
    public static boolean isVideoDisabled(int flags) { return (flags & 1) != 0; }
    /**
     * Flags 3 make both checks true; 2 leaves video on with calls enabled; 0 makes both false.
     */
    public static boolean isIncomingCallEnabled(int flags) { return (flags & 2) != 0; }
    // ---- Member the camera upgrade (UpgradeController) calls; the bit has no source
    // either: cameras that reboot themselves after an upgrade.
    public static final int[] BIT_REBOOT = {6, 5};
    /**
     * Byte 6 of 0x20 gives true, 0x1F false.
     */
    public static boolean hasRebootFlag(byte[] bits) { return bit(bits, BIT_REBOOT); }
}
