/*
 * Parses configuration text through AppConstants into a ConfigModel and rejects it unless validate
 * returns R.string.no_error_found. It then stamps the model with the given name, the app's package
 * name and the two extra strings, saves it with ConfigStore and applies it with ConfigSync. An
 * empty text, a parse error, an I/O error or a failed validation all end in a RemoteException
 * carrying the cause's message or the validation string.
 */
package ads.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.elvoro.vpnproxy.speedvpn.R;

import java.io.IOException;
import java.io.StringReader;

import vpncore.AppConstants;
import vpncore.ConfigStore;
import vpncore.ConfigSync;
import vpnmodel.ConfigModel;

public class ConfigParser {

    @TargetApi(15)
    public static void parseConfig(final Context context, String config, String name, String extraOne, String extraTwo) throws RemoteException {
        if (!TextUtils.isEmpty(config)) {
            AppConstants constants = new AppConstants();
            try {
                constants.parse(new StringReader(config));
                ConfigModel createConfig = constants.createConfig();
                createConfig.name = name;
                // validate runs again only to turn its resource id into the exception message.
                if (createConfig.validate(context) != R.string.no_error_found) {
                    throw new RemoteException(context.getString(createConfig.validate(context)));
                }
                createConfig.packageName = context.getPackageName();
                createConfig.extraOne = extraOne;
                createConfig.extraTwo = extraTwo;
                ConfigStore.save(context, createConfig);
                ConfigSync.apply(createConfig, context);
            } catch (IOException | AppConstants.ConfigException e) {
                throw new RemoteException(e.getMessage());
            }
        } else {
            throw new RemoteException("config is empty");
        }
    }

}
