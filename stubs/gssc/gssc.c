/*
 * Stand-in for libGSSc, the camera engine behind com.cydenex.GSSc.NativeGSSc (the real engine is
 * not rebuilt here). Each native method is forwarded to the static Java method of the same name
 * and signature in gssc.Engine (stubs/java/gssc/Engine.java), which plays the engine's part.
 */
#include <jni.h>

static jclass engine(JNIEnv *env)
{
    static jclass cls;
    if (!cls) cls = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "gssc/Engine"));
    return cls;
}

#define METHOD(name, sig) (*env)->GetStaticMethodID(env, engine(env), name, sig)
#define NATIVE(ret, name) JNIEXPORT ret JNICALL Java_com_cydenex_GSSc_NativeGSSc_##name

NATIVE(void, native_1start)(JNIEnv *env, jclass cls)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_start", "()V"));
}

NATIVE(void, stop)(JNIEnv *env, jclass cls)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("stop", "()V"));
}

NATIVE(jint, native_1get_1network_1connection)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_network_connection", "()I"));
}

NATIVE(jint, endThread)(JNIEnv *env, jclass cls, jint connection_no)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("endThread", "(I)I"), connection_no);
}

NATIVE(jint, entryPoint)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("entryPoint", "()I"));
}

NATIVE(void, dropbox_1temp_1path)(JNIEnv *env, jclass cls, jstring filename, jstring key)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("dropbox_temp_path", "(Ljava/lang/String;Ljava/lang/String;)V"), filename, key);
}

NATIVE(void, native_1live_1temp_1path)(JNIEnv *env, jclass cls, jstring filename, jstring key)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_live_temp_path", "(Ljava/lang/String;Ljava/lang/String;)V"), filename, key);
}

NATIVE(void, native_1playback_1command)(JNIEnv *env, jclass cls, jint commandCode, jint cameraNo, jint parameter0)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_playback_command", "(III)V"), commandCode, cameraNo, parameter0);
}

NATIVE(jint, saveRGB565ToDisk)(JNIEnv *env, jclass cls, jstring filename)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("saveRGB565ToDisk", "(Ljava/lang/String;)I"), filename);
}

NATIVE(void, native_1chage_1network_1for_1sdcard)(JNIEnv *env, jclass cls, jint isWifi)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_chage_network_for_sdcard", "(I)V"), isWifi);
}

NATIVE(jint, native_1get_1height)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_height", "()I"));
}

NATIVE(jint, native_1get_1width)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_width", "()I"));
}

NATIVE(void, native_1end)(JNIEnv *env, jclass cls)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_end", "()V"));
}

NATIVE(void, native_1start_1callback)(JNIEnv *env, jclass cls)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_start_callback", "()V"));
}

NATIVE(jfloat, native_1get_1x_1shift)(JNIEnv *env, jclass cls)
{
    return (jfloat)(*env)->CallStaticFloatMethod(env, engine(env), METHOD("native_get_x_shift", "()F"));
}

NATIVE(jfloat, native_1get_1y_1shift)(JNIEnv *env, jclass cls)
{
    return (jfloat)(*env)->CallStaticFloatMethod(env, engine(env), METHOD("native_get_y_shift", "()F"));
}

NATIVE(jint, native_1gl_1local_1playback_1render)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_gl_local_playback_render", "()I"));
}

NATIVE(void, native_1gl_1move)(JNIEnv *env, jclass cls, jfloat px, jfloat py)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_gl_move", "(FF)V"), px, py);
}

NATIVE(void, native_1gl_1scale)(JNIEnv *env, jclass cls, jfloat s)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_gl_scale", "(F)V"), s);
}

NATIVE(void, native_1gl_1resize)(JNIEnv *env, jclass cls, jint w, jint h)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_gl_resize", "(II)V"), w, h);
}

NATIVE(void, native_1gl_1create)(JNIEnv *env, jclass cls)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_gl_create", "()V"));
}

NATIVE(void, native_1gl_1reInit)(JNIEnv *env, jclass cls)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_gl_reInit", "()V"));
}

NATIVE(void, native_1gl_1reInit_1for_1resume)(JNIEnv *env, jclass cls)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_gl_reInit_for_resume", "()V"));
}

NATIVE(void, native_1to_1gssc_1playback_1command_1for_1thread)(JNIEnv *env, jclass cls, jint cameraNo, jstring filename)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_to_gssc_playback_command_for_thread", "(ILjava/lang/String;)V"), cameraNo, filename);
}

NATIVE(jint, native_1get_1sdcardplay_1firstFramePtss)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_sdcardplay_firstFramePtss", "()I"));
}

NATIVE(jint, native_1get_1sdcardplay_1currentInsertPtsms)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_sdcardplay_currentInsertPtsms", "()I"));
}

NATIVE(jint, native_1get_1sdcardplay_1alredayDecodePtsms)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_sdcardplay_alredayDecodePtsms", "()I"));
}

NATIVE(jint, native_1get_1sdcardplay_1keyframe)(JNIEnv *env, jclass cls, jint cameraNo)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_sdcardplay_keyframe", "(I)I"), cameraNo);
}

NATIVE(jint, native_1get_1camera_1nat_1type)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_camera_nat_type", "()I"));
}

NATIVE(jint, native_1get_1viewer_1nat_1type)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_viewer_nat_type", "()I"));
}

NATIVE(jint, native_1get_1viewer_1upnp_1status)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_viewer_upnp_status", "()I"));
}

NATIVE(void, native_1to_1gssc_1audio_1ptsms_1time)(JNIEnv *env, jclass cls, jlong ptsms)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_to_gssc_audio_ptsms_time", "(J)V"), ptsms);
}

NATIVE(void, native_1set_1close_1op_1to_1GSSc)(JNIEnv *env, jclass cls, jint cameraNo)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_set_close_op_to_GSSc", "(I)V"), cameraNo);
}

NATIVE(jbyteArray, native_1get_1auth_1token_1by_1id_1password)(JNIEnv *env, jclass cls, jstring camera_id, jstring camera_password, jstring api_server_domain_name)
{
    return (jbyteArray)(*env)->CallStaticObjectMethod(env, engine(env), METHOD("native_get_auth_token_by_id_password", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)[B"), camera_id, camera_password, api_server_domain_name);
}

NATIVE(void, native_1set_1h264)(JNIEnv *env, jclass cls, jint h264)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_set_h264", "(I)V"), h264);
}

NATIVE(jint, native_1get_1jitter_1debug_1fps)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_jitter_debug_fps", "()I"));
}

NATIVE(jint, native_1get_1jitter_1debug_1buffer_1status)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_jitter_debug_buffer_status", "()I"));
}

NATIVE(jint, native_1get_1jitter_1decode_1status)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_jitter_decode_status", "()I"));
}

NATIVE(jint, native_1get_1jitter_1debug_1fps_1WithChannel)(JNIEnv *env, jclass cls, jint channelNo)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_jitter_debug_fps_WithChannel", "(I)I"), channelNo);
}

NATIVE(jint, native_1get_1jitter_1debug_1buffer_1status_1WithChannel)(JNIEnv *env, jclass cls, jint channelNo)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_get_jitter_debug_buffer_status_WithChannel", "(I)I"), channelNo);
}

NATIVE(jint, native_1collect_1packets_1result)(JNIEnv *env, jclass cls)
{
    return (jint)(*env)->CallStaticIntMethod(env, engine(env), METHOD("native_collect_packets_result", "()I"));
}

NATIVE(void, native_1gl_1set_1local_1playback)(JNIEnv *env, jclass cls, jint isOn)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_gl_set_local_playback", "(I)V"), isOn);
}

NATIVE(void, native_1set_1local_1finish_1status)(JNIEnv *env, jclass cls, jint channelNo)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_set_local_finish_status", "(I)V"), channelNo);
}

NATIVE(void, native_1set_1local_1keyframeNo)(JNIEnv *env, jclass cls, jint channelNo, jint ptsms)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_set_local_keyframeNo", "(II)V"), channelNo, ptsms);
}

NATIVE(void, native_1set_1live_1full_1screen)(JNIEnv *env, jclass cls, jint is)
{
    (*env)->CallStaticVoidMethod(env, engine(env), METHOD("native_set_live_full_screen", "(I)V"), is);
}

NATIVE(jbyteArray, native_1encode_1UTF8_1To_1ourCodec)(JNIEnv *env, jclass cls, jstring text, jint size)
{
    return (jbyteArray)(*env)->CallStaticObjectMethod(env, engine(env), METHOD("native_encode_UTF8_To_ourCodec", "(Ljava/lang/String;I)[B"), text, size);
}

NATIVE(jbyteArray, native_1decode_1ourCodec_1To_1UTF8)(JNIEnv *env, jclass cls, jbyteArray text, jint size)
{
    return (jbyteArray)(*env)->CallStaticObjectMethod(env, engine(env), METHOD("native_decode_ourCodec_To_UTF8", "([BI)[B"), text, size);
}
