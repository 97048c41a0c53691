/*
 * Its public field names become the saved keys name, address and phone, so renaming one changes
 * the stored record.
 */
package com.jalveren.dell.imp;

//the record that UserdetailActivity saves in the database
public class UserDetails {
    public String name;
    public String address;
    public String phone;

    public UserDetails(String name, String address, String phone) {
        this.name = name;
        this.address = address;
        this.phone = phone;
    }
}
