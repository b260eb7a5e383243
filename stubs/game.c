/* Stand-in for the game's native library libgame.so: the cocos2d-x game itself is not rebuilt.
 * Each native method that the Java side declares reports its call through android.util.Log under
 * the tag "game". */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *line)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"),
                                (*env)->NewStringUTF(env, line));
}

static const char *chars(JNIEnv *env, jstring s)
{
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

JNIEXPORT void JNICALL Java_com_brilano_billing_jni_StoreControllerBridge_nativeBuyProductComplete(
    JNIEnv *env, jclass cls, jstring sku, jstring receiptId, jstring userId, jstring signature)
{
    char line[1024];
    snprintf(line, sizeof line, "buyProductCompleteAsyc %s %s %s %s", chars(env, sku),
             chars(env, receiptId), chars(env, userId), chars(env, signature));
    report(env, line);
}

JNIEXPORT void JNICALL Java_com_brilano_billing_jni_StoreControllerBridge_nativeBuyProductFailed(
    JNIEnv *env, jclass cls, jint errorCode)
{
    char line[64];
    snprintf(line, sizeof line, "buyProductFailed %d", (int) errorCode);
    report(env, line);
}
