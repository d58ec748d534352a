/* Stand-in for the verification SDK's native library libcia: Core.e and Core.d (JNI). */
#include <jni.h>

/* Each byte is XORed with the key and with the byte one block (16 bytes) before it in the cipher. */
static const unsigned char KEY[16] = {
	0x3c, 0xa1, 0x57, 0x0e, 0x92, 0x6b, 0xd4, 0x28, 0x7f, 0x11, 0xe6, 0x4d, 0xb8, 0x05, 0x9a, 0x63
};

static jbyteArray transform(JNIEnv *env, jbyteArray in, int decrypt) {
	if (in == NULL) {
		return NULL;
	}
	jsize n = (*env)->GetArrayLength(env, in);
	jbyteArray out = (*env)->NewByteArray(env, n);
	jbyte *src = (*env)->GetByteArrayElements(env, in, NULL);
	jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
	for (jsize i = 0; i < n; i++) {
		unsigned char chain = i < 16 ? 0 : (unsigned char) (decrypt ? src[i - 16] : dst[i - 16]);
		dst[i] = (jbyte) ((unsigned char) src[i] ^ KEY[i % 16] ^ chain);
	}
	(*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, out, dst, 0);
	return out;
}

JNIEXPORT jbyteArray JNICALL Java_cn_alrilia_sdk_utils_Core_e(JNIEnv *env, jobject self, jbyteArray plain) {
	return transform(env, plain, 0);
}

JNIEXPORT jbyteArray JNICALL Java_cn_alrilia_sdk_utils_Core_d(JNIEnv *env, jobject self, jbyteArray cipher) {
	return transform(env, cipher, 1);
}
