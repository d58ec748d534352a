package cn.alrilia.sdk.network;

import cn.alrilia.core.util.Logger;
import cn.alrilia.sdk.CiaConfig;
import cn.alrilia.sdk.proto.message.FileMessage;

import java.io.BufferedReader;
import java.io.StringReader;
import java.net.InetSocketAddress;

/**
 * Fetches config from the file server. The first write is type "040201" and carries the stored
 * config version as sign. A "040101" reply carries key=value lines in its sign, and these are
 * saved as preferences.
 */
public final class ConfigClient extends AbstractSocketClient {

    private FileMessage configMessage;

    public ConfigClient() {}

    @Override
    public final Class getMessageClass() {
        return FileMessage.class;
    }

    @Override
    protected final void handleMessage(Object response) {
        final FileMessage messageIn = (FileMessage) response;
        // Only "040101" replies are handled. A null reply or any other type is ignored, and
        // nothing is written back.
        if (messageIn != null && "040101".equals(messageIn.type)) {
            configMessage.type = "040202";

            // The same message object is reused as the reply. Its sign is "99" whether or not any
            // lines follow.
            String str = messageIn.sign;
            if ((null == str) || ("00".equals(str))) {
                configMessage.sign = "99";
            } else {
                configMessage.sign = "99";

                // Each line is split on "=", and only lines with exactly two parts are used. For
                // example, "a=b=c" gives three parts and "a=" gives one part, so both are skipped.
                BufferedReader reader = new BufferedReader(new StringReader(str));
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        String[] arr = line.split("=");
                        if (arr.length == 2) {
                            String key = arr[0];
                            String value = arr[1];
                            // The value is stored as "config_version", so it becomes the sign of
                            // the next request.
                            if ("version".equals(key)) {
                                CiaConfig.setStringPreference("config_version", value);
                            } else {
                                // Every key other than version is logged, but only the keys listed
                                // below are stored, each with its own type. Unknown keys are
                                // dropped.
                                Logger.debug("save config " + key + " = " + value);
                                if ("auth_code_timeout".equals(key))
                                    CiaConfig.setLongPreference(key, Long.valueOf(value)
                                            .longValue());
                                else if ("data_collection_enable".equals(key))
                                    CiaConfig.setBooleanPreference(key, Boolean.valueOf(value)
                                            .booleanValue());
                                else if ("data_collection_upload_interval"
                                        .equals(key))
                                    CiaConfig.setLongPreference(key, Long.valueOf(value)
                                            .longValue());
                                else if ("data_collection_record_interval"
                                        .equals(key))
                                    CiaConfig.setLongPreference(key, Long.valueOf(value)
                                            .longValue());
                                else if ("data_collection_record_duration"
                                        .equals(key))
                                    CiaConfig.setLongPreference(key, Long.valueOf(value)
                                            .longValue());
                                else if ("data_collection_cache_file_max_size"
                                        .equals(key))
                                    CiaConfig.setLongPreference(key, Long.valueOf(value)
                                            .longValue());
                                else if ("data_collection_cache_dir_max_size"
                                        .equals(key))
                                    CiaConfig.setLongPreference(key, Long.valueOf(value)
                                            .longValue());
                                else if ("data_collection_last_upload_time"
                                        .equals(key))
                                    CiaConfig.setLongPreference(key, Long.valueOf(value)
                                            .longValue());
                                else if ("binding_verify_delay"
                                        .equals(key))
                                    CiaConfig.setLongPreference(key, Long.valueOf(value)
                                            .longValue());
                                else if ("server_host".equals(key))
                                    CiaConfig.setStringPreference(key, value);
                                else if ("server_port".equals(key))
                                    CiaConfig.setIntPreference(key, Integer.valueOf(value)
                                            .intValue());
                                else if ("file_server_host".equals(key))
                                    CiaConfig.setStringPreference(key, value);
                                else if ("file_server_port".equals(key))
                                    CiaConfig.setIntPreference(key, Integer.valueOf(value)
                                            .intValue());
                                else if ("hold_mode_delay".equals(key))
                                    CiaConfig.setLongPreference(key, Long.valueOf(value)
                                            .longValue());
                                else if ("hold_mode_exception_delay"
                                        .equals(key))
                                    CiaConfig.setLongPreference(key, Long.valueOf(value)
                                            .longValue());
                                else if ("often_verify_check_enable"
                                        .equals(key))
                                    CiaConfig.setBooleanPreference(key, Boolean.valueOf(value)
                                            .booleanValue());
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed number stops parsing at that line. Keys stored before it stay
                    // saved, and the reply carries sign "98".
                    configMessage.sign = "98";
                    e.printStackTrace();
                }
            }

            // The reply goes out on the same connection in every handled case.
            connection.write(configMessage);
        }
    }

    @Override
    protected final void handleError(Throwable t) {}

    @Override
    protected final InetSocketAddress createAddress() {
        return new InetSocketAddress(CiaConfig.getFileServerHost(),
                CiaConfig.getFileServerPort());
    }

    @Override
    protected final void onConnected() {
        connection.write(configMessage);
    }


    {
        // 初始化 configMessage
        configMessage = new FileMessage();
        configMessage.type = "040201";
        // The stored config version is sent, or "0" if none has been saved yet.
        configMessage.sign = CiaConfig.getStringPreference("config_version", "0");
    }
}
