/*
 * Stand-in for the native network library "network" (the native network is not rebuilt here;
 * this project runs the pure-Java transport, see SdkRuntime.selectTransport). It keeps the
 * handler it was created for and answers every request with a network error on that handler.
 */
#include <jni.h>

#define NETWORK_UNAVAILABLE 2000

static jobject handler;
static int version;

static void createNativeNetwork(JNIEnv *env, jobject self, jint protocolVersion) {
    jmethodID get = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "getHandler", "()Ljava/lang/Object;");
    if (!get) { (*env)->ExceptionClear(env); return; }
    jobject h = (*env)->CallObjectMethod(env, self, get);
    if (handler) (*env)->DeleteGlobalRef(env, handler);
    handler = h ? (*env)->NewGlobalRef(env, h) : NULL;
    version = protocolVersion;
}

static void destroyNativeNetwork(JNIEnv *env, jobject self) {
    if (handler) (*env)->DeleteGlobalRef(env, handler);
    handler = NULL;
}

static void request(JNIEnv *env, jobject self, jobject req) {
    if (!handler || !req) return;
    jmethodID getId = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, req), "getID", "()I");
    jmethodID onError = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, handler), "onRequestError", "(II)V");
    if (!getId || !onError) { (*env)->ExceptionClear(env); return; }
    jint id = (*env)->CallIntMethod(env, req, getId);
    (*env)->CallVoidMethod(env, handler, onError, id, NETWORK_UNAVAILABLE);
}

static jboolean cancel(JNIEnv *env, jobject self, jint id) { return JNI_FALSE; }
static void cancelPendingRequests(JNIEnv *env, jobject self) { }

#define M(n, s, f) { (char *) n, (char *) s, (void *) f }

static JNINativeMethod methods[] = {
    M("createNativeNetwork", "(I)V", createNativeNetwork),
    M("destroyNativeNetwork", "()V", destroyNativeNetwork),
    M("request", "(Lcom/jalnetec/jni/NativeRequest;)V", request),
    M("cancel", "(I)Z", cancel),
    M("cancelPendingRequests", "()V", cancelPendingRequests),
};

JNIEXPORT jint JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    jclass cls = (*env)->FindClass(env, "com/jalnetec/jni/NativeNetwork");
    if (!cls) { (*env)->ExceptionClear(env); return JNI_VERSION_1_6; }
    for (unsigned i = 0; i < sizeof(methods) / sizeof(methods[0]); i++)
        if ((*env)->RegisterNatives(env, cls, &methods[i], 1) != 0) (*env)->ExceptionClear(env);
    return JNI_VERSION_1_6;
}
