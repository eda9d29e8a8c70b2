/*
 * Holds one server's fields; the getters cover all of them but id, which only the six-argument
 * constructor sets.
 */
package com.elvoro.vpnproxy.speedvpn.model;

/** A VPN server: its name, the address of its .ovpn config, its flag image and its login. */
public class ServerModel {
    public String id;
    public String name;
    public String ovpn;
    public String image;
    public String username;
    public String password;

    public ServerModel(String id, String name, String ovpn, String image, String username, String password) {
        // Passes name, image and then ovpn in the five-argument constructor's order, which differs
        // from this constructor's ovpn-before-image order.
        this(name, image, ovpn, username, password);
        this.id = id;
    }

    public ServerModel(String name, String image, String ovpn, String username, String password) {
        this.name = name;
        this.image = image;
        this.ovpn = ovpn;
        this.username = username;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getOvpn() {
        return ovpn;
    }

    public String getImage() {
        return image;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
