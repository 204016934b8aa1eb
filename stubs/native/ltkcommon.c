/*
 * Stand-in for the native core library "ltkcommon" (the native core is not rebuilt here). It hands
 * out non-zero context handles, one per live context, and keeps each context's QA log settings.
 * There is no native network behind it, so an upload reports that the network is unavailable.
 * Native methods of NativeNBContext are registered in JNI_OnLoad.
 */
#include <jni.h>
#include <string.h>

#define MAX_CONTEXTS 64
#define NETWORK_UNAVAILABLE 2000

typedef struct {
    int handle, logging, configured, maxSize;
} Context;

static Context contexts[MAX_CONTEXTS];
static int nextHandle = 1;

static Context *find(jlong handle) {
    for (int i = 0; i < MAX_CONTEXTS; i++)
        if (contexts[i].handle != 0 && contexts[i].handle == handle) return &contexts[i];
    return NULL;
}

static jint createNativeContext(JNIEnv *env, jobject self, jobject options, jfloat bandwidth, jstring mdn) {
    if (!options) return 0;
    for (int i = 0; i < MAX_CONTEXTS; i++) {
        if (contexts[i].handle == 0) {
            memset(&contexts[i], 0, sizeof(Context));
            contexts[i].handle = nextHandle++;
            return contexts[i].handle;
        }
    }
    return 0;
}

static void destroyNativeContext(JNIEnv *env, jobject self, jint handle) {
    Context *c = find(handle);
    if (c) c->handle = 0;
}

static void createQalog(JNIEnv *env, jobject self, jlong handle, jobject context) { }

static void setQaLogConfiguration(JNIEnv *env, jobject self, jlong handle, jint levels, jint flags, jint options,
                                  jint base, jlong filter, jstring device, jint maxSize, jstring file) {
    Context *c = find(handle);
    if (c) { c->configured = 1; c->maxSize = maxSize; }
}

static void startLogging(JNIEnv *env, jobject self, jlong handle, jboolean on) {
    Context *c = find(handle);
    if (c) c->logging = on;
}

static void updateToken(JNIEnv *env, jobject self, jlong handle, jobject token) { }

static void call(JNIEnv *env, jobject self, const char *name, const char *sig, jint arg) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), name, sig);
    if (!m) { (*env)->ExceptionClear(env); return; }
    if (sig[1] == ')') (*env)->CallVoidMethod(env, self, m);
    else (*env)->CallVoidMethod(env, self, m, arg);
}

static void uploadLogFile(JNIEnv *env, jobject self, jlong handle) {
    call(env, self, "onRequestStart", "()V", 0);
    call(env, self, "onRequestError", "(I)V", NETWORK_UNAVAILABLE);
}

static void cancelUpload(JNIEnv *env, jobject self, jlong handle) {
    call(env, self, "onRequestCancelled", "()V", 0);
}

#define M(n, s, f) { (char *) n, (char *) s, (void *) f }

static JNINativeMethod methods[] = {
    M("createNativeContext", "(Ljava/lang/Object;FLjava/lang/String;)I", createNativeContext),
    M("destroyNativeContext", "(I)V", destroyNativeContext),
    M("createQalog", "(JLjava/lang/Object;)V", createQalog),
    M("uploadLogFile", "(J)V", uploadLogFile),
    M("setQaLogConfiguration", "(JIIIIJLjava/lang/String;ILjava/lang/String;)V", setQaLogConfiguration),
    M("startLogging", "(JZ)V", startLogging),
    M("updateToken", "(JLjava/lang/Object;)V", updateToken),
    M("cancelUpload", "(J)V", cancelUpload),
};

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass cls = (*env)->FindClass(env, "com/evridor/common/jni/NativeNBContext");
    if (!cls) { (*env)->ExceptionClear(env); return JNI_VERSION_1_6; }
    for (unsigned i = 0; i < sizeof(methods) / sizeof(methods[0]); i++)
        if ((*env)->RegisterNatives(env, cls, &methods[i], 1) != 0) (*env)->ExceptionClear(env);
    return JNI_VERSION_1_6;
}
