/*
 * Stand-in for the native platform layer "nbpal" (the native layer is not rebuilt here). Java
 * hands it radio scan results, network data and connection states, and asks it to run its queued
 * tasks; it keeps the last values it was given and has no tasks of its own to run.
 */
#include <jni.h>

static int wifiCount, lastSystemMode, lastSignal;

static void wifiElement(JNIEnv *env, jclass c, jstring bssid, jstring name, jboolean cipher, jint channel,
                        jint signal, jint cb, jint req) { wifiCount++; lastSignal = signal; }
static void cdma(JNIEnv *env, jclass c, jlong sid, jlong nid, jlong bsid, jint signal, jint cb, jint req) {
    lastSignal = signal;
}
static void gsm(JNIEnv *env, jclass c, jlong mcc, jlong mnc, jlong lac, jlong cid, jint signal, jint cb,
                jint req) { lastSignal = signal; }
static void systemMode(JNIEnv *env, jclass c, jint mode, jint cb, jint req) { lastSystemMode = mode; }
static void wifi(JNIEnv *env, jclass c, jstring mac, jint rssi, jint cb, jint req) { lastSignal = rssi; }
static void executeTasks(JNIEnv *env, jobject self, jint handle) { }

static long received;
static int lastStatus;
static void tcpData(JNIEnv *env, jobject self, jbyteArray data, jint length, jlong user) { received += length; }
static void httpData(JNIEnv *env, jobject self, jlong http, jint status, jbyteArray data, jint length, jlong user) {
    lastStatus = status;
    received += length;
}
static void httpStatus(JNIEnv *env, jobject self, jlong http, jint status, jlong user) { lastStatus = status; }
static void httpHeaders(JNIEnv *env, jobject self, jlong http, jstring headers, jlong user) { }
static void networkStatus(JNIEnv *env, jobject self, jint status, jlong user) { lastStatus = status; }
static void connectionStatus(JNIEnv *env, jclass c, jint status, jlong user) { lastStatus = status; }

#define M(n, s, f) { (char *) n, (char *) s, (void *) f }

static JNINativeMethod radio[] = {
    M("nativeAllWifiNetworkInfoAddElement", "(Ljava/lang/String;Ljava/lang/String;ZIIII)V", wifiElement),
    M("nativeCDMANetworkInfoCallback", "(JJJIII)V", cdma),
    M("nativeGSMNetworkInfoCallback", "(JJJJIII)V", gsm),
    M("nativeSystemModeCallback", "(III)V", systemMode),
    M("nativeWifiNetworkInfoCallback", "(Ljava/lang/String;III)V", wifi),
};
static JNINativeMethod ui[] = {
    M("nativeExecuteTasks", "(I)V", executeTasks),
};

static JNINativeMethod tcp[] = {
    M("notifyNetWorkRecvData", "([BIJ)V", tcpData),
};
static JNINativeMethod http[] = {
    M("NotifyHttpDataReceived", "(JI[BIJ)V", httpData),
    M("NotifyHttpResponseStatus", "(JIJ)V", httpStatus),
    M("NotifyHttpResponseHeaders", "(JLjava/lang/String;J)V", httpHeaders),
    M("notifyHttpNetworkStatus", "(IJ)V", networkStatus),
};
static JNINativeMethod connection[] = {
    M("notifyNetworkStatus", "(IJ)V", connectionStatus),
};

static void registerAll(JNIEnv *env, const char *name, JNINativeMethod *m, int n) {
    jclass cls = (*env)->FindClass(env, name);
    if (!cls) { (*env)->ExceptionClear(env); return; }
    for (int i = 0; i < n; i++)
        if ((*env)->RegisterNatives(env, cls, &m[i], 1) != 0) (*env)->ExceptionClear(env);
}

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    registerAll(env, "com/jalnetec/pal/android/ndk/PalRadio", radio, sizeof(radio) / sizeof(radio[0]));
    registerAll(env, "com/jalnetec/pal/android/ndk/UIThreadAndroid", ui, 1);
    registerAll(env, "com/jalnetec/pal/android/ndk/BaseTCPConnection", tcp, 1);
    registerAll(env, "com/jalnetec/pal/android/ndk/BaseHttpConnection", http, 4);
    registerAll(env, "com/jalnetec/pal/android/ndk/NetworkConnection", connection, 1);
    return JNI_VERSION_1_6;
}
