/*
 * Builds a server address from an XML element's host, port and base attributes, keeping defaults
 * where an attribute is absent.
 */
package com.braritro.emed;

import java.io.File;

import org.dom4j.Element;

public class ServerConfig implements ConnectionConfig {
    private String host;
    /**
     * 389 is the standard LDAP port.
     */
    private int port = 389;
    private String base = "";
    private ConfigStore store;

    public ServerConfig(Element root, File settingsRoot) throws Exception {
        store = new ConfigStore(settingsRoot);

        // Host has no default, so it stays null when the attribute is missing.
        host = root.attributeValue("host");
        String portStr = root.attributeValue("port");
        // A non-numeric port makes parseInt throw NumberFormatException, which fails the
        // constructor.
        if (portStr != null) {
            int parsedPort = Integer.parseInt(portStr);
            port  = parsedPort;
        }

        String baseStr = root.attributeValue("base");
        if (baseStr != null) {
            base = baseStr;
        }
    }

}
