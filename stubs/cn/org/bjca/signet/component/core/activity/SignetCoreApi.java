// Stand-in for the BJCA signet SDK's SignetCoreApi (not served) and the CA behind it. Registration takes the
// activation JSON {"data": "<user name>:<code>", ...} issued by the backend, makes the user an EC key pair
// kept on the device (with the PIN), and answers a msspId; signing checks the PIN and signs the sign job id
// with that key. The answer's errMsg is "成功" on success.
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.callback.RegisterCallBack;
import cn.org.bjca.signet.component.core.callback.SignDataWithPinCallBack;

public class SignetCoreApi {
    private static final String OK = "成功";

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("bjca_signet", Context.MODE_PRIVATE);
    }

    static HashMap<String, String> users(Context context) {
        HashMap<String, String> users = new HashMap<>();
        for (Map.Entry<String, ?> entry : store(context).getAll().entrySet()) {
            if (entry.getKey().startsWith("name.")) {
                users.put(entry.getKey().substring(5), String.valueOf(entry.getValue()));
            }
        }
        return users;
    }

    public static void useCoreFunc(RegisterCallBack callBack) {
        SharedPreferences store = store(callBack.getContext());
        String code;
        try {
            code = new JSONObject(callBack.getActiveCode()).getString("data");
        } catch (Exception e) {
            callBack.onRegisterResult(new RegisterResult("激活码格式错误", null));
            return;
        }
        int split = code.lastIndexOf(':');
        if (split <= 0 || split == code.length() - 1 || store.getBoolean("used." + code, false)) {
            callBack.onRegisterResult(new RegisterResult("激活码无效", null));
            return;
        }
        try {
            // The key pair is made and kept on the device alone; no CA is contacted and no
            // certificate is issued here, unlike the real SDK's registration.
            KeyPair pair = KeyPairGenerator.getInstance("EC").generateKeyPair();
            String msspId = UUID.randomUUID().toString().replace("-", "");
            store.edit()
                    .putBoolean("used." + code, true)
                    .putString("name." + msspId, code.substring(0, split))
                    .putString("pin." + msspId, callBack.getPin())
                    .putString("private." + msspId, Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .putString("public." + msspId, Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP))
                    .apply();
            callBack.onRegisterResult(new RegisterResult(OK, msspId));
        } catch (Exception e) {
            callBack.onRegisterResult(new RegisterResult("注册失败:" + e.getMessage(), null));
        }
    }

    public static void useCoreFunc(SignDataWithPinCallBack callBack) {
        SharedPreferences store = store(callBack.getContext());
        String id = callBack.getMsspId();
        String key = store.getString("private." + id, null);
        if (key == null) {
            callBack.onSignDataPinResult(new SignDataPinResult("用户不存在", callBack.getSignJobId(), null, null));
            return;
        }
        if (!store.getString("pin." + id, "").equals(callBack.getPin())) {
            callBack.onSignDataPinResult(new SignDataPinResult("PIN码错误", callBack.getSignJobId(), null, null));
            return;
        }
        try {
            PrivateKey privateKey = KeyFactory.getInstance("EC")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(privateKey);
            signer.update(callBack.getSignJobId().getBytes(StandardCharsets.UTF_8));
            String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
            // The cert field carries the user's bare Base64 public key in this stub, not a
            // certificate issued by the CA as in the real SDK.
            callBack.onSignDataPinResult(new SignDataPinResult(OK, callBack.getSignJobId(),
                    store.getString("public." + id, ""), Collections.singletonList(new SignDataInfos("0", signature))));
        } catch (Exception e) {
            callBack.onSignDataPinResult(new SignDataPinResult("签名失败:" + e.getMessage(), callBack.getSignJobId(), null, null));
        }
    }
}
