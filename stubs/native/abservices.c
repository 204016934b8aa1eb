/*
 * Stand-in for the native analytics library "abservices" (the native analytics engine is not
 * rebuilt here). One engine per native context: it keeps the events it is given in memory, and an
 * upload hands them to its Java half (EngineUpload.java, the client's own analytics-events query)
 * and forgets them; it opens a session with a fresh id when it is initialized and tells the
 * listener, and keeps the Wi-Fi probe limits that AnalyticsManager filters with from the last reply
 * to an upload that carries them; before one, getAnalyticsWifiConfig gives all four as zero.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_ENGINES 16
#define SESSION_ID_SIZE 16
#define MAX_EVENTS 256

typedef struct {
    jlong context;
    int initialized, hasSession, events;
    jbyteArray kept[MAX_EVENTS];
    jbyte session[SESSION_ID_SIZE];
    jobject listener;
    jint interval;
    jdouble speed, uncertainty, distance;
} Engine;

static Engine engines[MAX_ENGINES];

static Engine *engine(jlong handle) {
    return handle >= 1 && handle <= MAX_ENGINES && engines[handle - 1].context ? &engines[handle - 1] : NULL;
}

static jlong getInstance(JNIEnv *env, jclass c, jlong context) {
    for (int i = 0; i < MAX_ENGINES; i++)
        if (engines[i].context && engines[i].context == context) return i + 1;
    for (int i = 0; i < MAX_ENGINES; i++) {
        if (!engines[i].context) {
            memset(&engines[i], 0, sizeof(Engine));
            engines[i].context = context ? context : -1;
            return i + 1;
        }
    }
    return 0;
}

static jbyteArray getSessionId(JNIEnv *env, jclass c, jlong h);

static void tellSession(JNIEnv *env, jclass c, jlong h, Engine *e) {
    if (!e->hasSession || !e->listener) return;
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, e->listener), "OnSessionCreated", "([B[B)V");
    if (!m) { (*env)->ExceptionClear(env); return; }
    (*env)->CallVoidMethod(env, e->listener, m, getSessionId(env, c, h), (*env)->NewByteArray(env, 0));
}

static void openSession(JNIEnv *env, jclass c, jlong h, Engine *e) {
    srand((unsigned) time(NULL) ^ (unsigned) h);
    for (int i = 0; i < SESSION_ID_SIZE; i++) e->session[i] = (jbyte) (rand() & 0xff);
    e->hasSession = 1;
    tellSession(env, c, h, e);
}

static jint initialize(JNIEnv *env, jclass c, jlong h, jstring path, jstring schema) {
    Engine *e = engine(h);
    if (!e || !path) return -1;
    e->initialized = 1;
    if (!e->hasSession) openSession(env, c, h, e);
    return 0;
}

/* probe limits: seconds between probes, the highest speed, the largest uncertainty, the least distance */
static jobject getAnalyticsWifiConfig(JNIEnv *env, jclass c, jlong h) {
    Engine *e = engine(h);
    jclass cls = (*env)->FindClass(env, "com/jalnetec/nb/analytics/internal/jni/AnalyticsWifiConfig");
    if (!cls || !e) return NULL;
    jobject config = (*env)->AllocObject(env, cls);
    jfieldID f;
    if ((f = (*env)->GetFieldID(env, cls, "collection_interval", "I"))) (*env)->SetIntField(env, config, f, e->interval);
    if ((f = (*env)->GetFieldID(env, cls, "max_speed", "D"))) (*env)->SetDoubleField(env, config, f, e->speed);
    if ((f = (*env)->GetFieldID(env, cls, "max_horizontal_uncertainty", "D"))) (*env)->SetDoubleField(env, config, f, e->uncertainty);
    if ((f = (*env)->GetFieldID(env, cls, "minimum_distance_delta", "D"))) (*env)->SetDoubleField(env, config, f, e->distance);
    (*env)->ExceptionClear(env);
    return config;
}

/* EngineUpload.keepWifiConfig: the limits of the reply to an upload */
static void keepWifiConfig(JNIEnv *env, jclass c, jlong h, jint interval, jdouble speed, jdouble uncertainty, jdouble distance) {
    Engine *e = engine(h);
    if (e) { e->interval = interval; e->speed = speed; e->uncertainty = uncertainty; e->distance = distance; }
}

static void forget(JNIEnv *env, Engine *e) {
    for (int i = 0; i < e->events; i++) (*env)->DeleteGlobalRef(env, e->kept[i]);
    e->events = 0;
}

static void masterClear(JNIEnv *env, jclass c, jlong h) {
    Engine *e = engine(h);
    if (e) { forget(env, e); e->hasSession = 0; }
    if (e && e->initialized) openSession(env, c, h, e);
}

static jbyteArray getSessionId(JNIEnv *env, jclass c, jlong h) {
    Engine *e = engine(h);
    if (!e || !e->hasSession) return NULL;
    jbyteArray id = (*env)->NewByteArray(env, SESSION_ID_SIZE);
    (*env)->SetByteArrayRegion(env, id, 0, SESSION_ID_SIZE, e->session);
    return id;
}

static jint addAnalyticsEvent(JNIEnv *env, jclass c, jlong h, jbyteArray event) {
    Engine *e = engine(h);
    if (!e || !e->initialized || !event || e->events == MAX_EVENTS) return -1;
    e->kept[e->events++] = (*env)->NewGlobalRef(env, event);
    return 0;
}

static void setAnalyticsListener(JNIEnv *env, jclass c, jlong h, jobject listener) {
    Engine *e = engine(h);
    if (!e) return;
    if (e->listener) (*env)->DeleteGlobalRef(env, e->listener);
    e->listener = listener ? (*env)->NewGlobalRef(env, listener) : NULL;
    tellSession(env, c, h, e);
}

/* hands the engine and its kept events to EngineUpload.upload; they are forgotten once it has taken them */
static void forceUpload(JNIEnv *env, jclass c, jlong h) {
    Engine *e = engine(h);
    if (!e || !e->events) return;
    jclass up = (*env)->FindClass(env, "com/jalnetec/nb/analytics/internal/jni/EngineUpload");
    jmethodID m = up ? (*env)->GetStaticMethodID(env, up, "upload", "(J[[B)V") : NULL;
    if (!m) { (*env)->ExceptionClear(env); return; }
    jobjectArray all = (*env)->NewObjectArray(env, e->events, (*env)->FindClass(env, "[B"), NULL);
    for (int i = 0; i < e->events; i++) (*env)->SetObjectArrayElement(env, all, i, e->kept[i]);
    (*env)->CallStaticVoidMethod(env, up, m, h, all);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return; }
    forget(env, e);
}

#define M(n, s, f) { (char *) n, (char *) s, (void *) f }

static JNINativeMethod methods[] = {
    M("getInstance", "(J)J", getInstance),
    M("initialize", "(JLjava/lang/String;Ljava/lang/String;)I", initialize),
    M("getAnalyticsWifiConfig", "(J)Lcom/jalnetec/nb/analytics/internal/jni/AnalyticsWifiConfig;", getAnalyticsWifiConfig),
    M("masterClear", "(J)V", masterClear),
    M("getSessionId", "(J)[B", getSessionId),
    M("addAnalyticsEvent", "(J[B)I", addAnalyticsEvent),
    M("setAnalyticsListener", "(JLcom/jalnetec/nb/analytics/internal/jni/AnalyticsListener;)V", setAnalyticsListener),
    M("forceUpload", "(J)V", forceUpload),
};

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass cls = (*env)->FindClass(env, "com/jalnetec/nb/analytics/internal/jni/AnalyticsEngine");
    if (!cls) { (*env)->ExceptionClear(env); return JNI_VERSION_1_6; }
    for (unsigned i = 0; i < sizeof(methods) / sizeof(methods[0]); i++)
        if ((*env)->RegisterNatives(env, cls, &methods[i], 1) != 0) (*env)->ExceptionClear(env);
    JNINativeMethod keep = M("keepWifiConfig", "(JIDDD)V", keepWifiConfig);
    jclass up = (*env)->FindClass(env, "com/jalnetec/nb/analytics/internal/jni/EngineUpload");
    if (!up || (*env)->RegisterNatives(env, up, &keep, 1) != 0) (*env)->ExceptionClear(env);
    return JNI_VERSION_1_6;
}
