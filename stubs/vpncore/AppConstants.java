/* Replacement for the OpenVPN client library (not served): profile parsing, checks and storage are real; the tunnel is a device, so a plain stand-in engine reports its states. */
package vpncore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

import vpnmodel.ConfigModel;

/** Parses the directives of a client .ovpn config, inline <ca>, <cert> and <key> blocks included. */
public class AppConstants {
    private final ConfigModel model = new ConfigModel();

    public void parse(Reader reader) throws IOException, ConfigException {
        BufferedReader lines = new BufferedReader(reader);
        String line;
        String block = null;
        StringBuilder blockText = new StringBuilder();
        int number = 0;
        while ((line = lines.readLine()) != null) {
            number++;
            String text = line.trim();
            if (block != null) {
                if (text.equals("</" + block + ">")) {
                    setBlock(block, blockText.toString());
                    block = null;
                } else {
                    blockText.append(line).append('\n');
                }
                continue;
            }
            if (text.isEmpty() || text.startsWith("#") || text.startsWith(";")) {
                continue;
            }
            if (text.matches("<[a-z-]+>")) {
                block = text.substring(1, text.length() - 1);
                blockText.setLength(0);
                continue;
            }
            String[] args = text.split("\\s+");
            switch (args[0]) {
                case "client":
                    model.client = true;
                    break;
                case "dev":
                    model.dev = argument(args, number);
                    break;
                case "proto":
                    model.proto = argument(args, number);
                    break;
                case "remote":
                    model.remoteHost = argument(args, number);
                    if (args.length > 2) {
                        model.remotePort = port(args[2], number);
                    }
                    if (args.length > 3) {
                        model.proto = args[3];
                    }
                    break;
                case "port":
                    model.remotePort = port(argument(args, number), number);
                    break;
                case "auth-user-pass":
                    model.authUserPass = true;
                    break;
                case "cipher":
                    model.cipher = argument(args, number);
                    break;
                default:
                    if (!args[0].matches("[a-z][a-z0-9-]*")) {
                        throw new ConfigException("Line " + number + ": unknown directive " + args[0]);
                    }
            }
        }
        if (block != null) {
            throw new ConfigException("Missing </" + block + ">");
        }
    }

    public ConfigModel createConfig() {
        return model;
    }

    private void setBlock(String block, String text) {
        if (block.equals("ca")) model.ca = text;
        else if (block.equals("cert")) model.cert = text;
        else if (block.equals("key")) model.key = text;
    }

    private static String argument(String[] args, int number) throws ConfigException {
        if (args.length < 2) {
            throw new ConfigException("Line " + number + ": " + args[0] + " needs an argument");
        }
        return args[1];
    }

    private static int port(String text, int number) throws ConfigException {
        try {
            int port = Integer.parseInt(text);
            if (port > 0 && port < 65536) {
                return port;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ConfigException("Line " + number + ": bad port " + text);
    }

    public static class ConfigException extends Exception {
        public ConfigException(String message) {
            super(message);
        }
    }
}
