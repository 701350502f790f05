/*
 * Gson model for the users_create response, holding a success flag and a nested Users record.
 */
package com.lorveto.saveit.model.CreateUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateUserSuccess {

    @SerializedName("Users")
    @Expose
    private Users Users;
    @SerializedName("success")
    @Expose
    private boolean success;

    public Users getUsers() {
        return Users;
    }

    public void setUsers(Users users) {
        Users = users;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
