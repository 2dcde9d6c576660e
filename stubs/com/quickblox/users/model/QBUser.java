// Stand-in for the QuickBlox SDK's QBUser (the SDK is not served): a plain user record, kept by
// the in-process store and stored by the app through Gson.
package com.quickblox.users.model;

import com.quickblox.core.helper.StringifyArrayList;

import java.io.Serializable;

/**
 * Only these fields exist, unlike the SDK's QBUser, which also carries email, phone and other
 * profile fields.
 */
public class QBUser implements Serializable {
    private Integer id;
    private String login;
    private String password;
    private String fullName;
    private String customData;
    private StringifyArrayList<String> tags;

    public QBUser() {
    }

    public QBUser(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getLogin() { return login; }
    public void setLogin(String login) { this.login = login; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getCustomData() { return customData; }
    public void setCustomData(String customData) { this.customData = customData; }
    public StringifyArrayList<String> getTags() { return tags; }
    public void setTags(StringifyArrayList<String> tags) { this.tags = tags; }
}
