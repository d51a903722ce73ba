/*
 * The native library "keys": hands the app its keys and URLs.  They are settings read at run time
 * from the properties file named by the environment variable APP_SETTINGS (key=value lines);
 * a missing file or key gives an empty string.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring setting(JNIEnv *env, const char *key) {
    char line[1024], value[1024] = "";
    const char *path = getenv("APP_SETTINGS");
    FILE *file = path ? fopen(path, "r") : NULL;
    size_t length = strlen(key);
    while (file && fgets(line, sizeof line, file)) {
        if (strncmp(line, key, length) == 0 && line[length] == '=') {
            strcpy(value, line + length + 1);
            value[strcspn(value, "\r\n")] = '\0';
            break;
        }
    }
    if (file)
        fclose(file);
    return (*env)->NewStringUTF(env, value);
}

#define KEY(cls, method, key) \
    JNIEXPORT jstring JNICALL Java_com_example_freebitcoin_earncryptocurrency_##cls##_##method(JNIEnv *env, jobject self) { \
        return setting(env, key); \
    }

KEY(SplashScreen, ixtarelApiKey, "ixtarel_api_key")
KEY(SplashScreen, ixtarelApiSecret, "ixtarel_api_secret")
KEY(SplashScreen, offerToroSecretKey, "offertoro_secret_key")
KEY(ui_SendBTCActivity, getWithdrawApiKey, "withdraw_api_key")
KEY(ui_SendBTCActivity, getWithdrawURL, "withdraw_url")
KEY(ui_home_HomeFragment, getRollUrl, "roll_url")
KEY(ui_home_HomeFragment, getRollSecretKey, "roll_secret_key")
KEY(ui_payout_PayoutFragment, getTransactionUrl, "transaction_url")
