/*
 * Holds one review in public fields whose names become the saved keys name, aptitude,
 * groupDiscussion, overall and interview, so renaming a field renames its stored key.
 */
package com.jalveren.dell.imp;

//the company review that ReviewActivity saves in the database
public class ReviewData {
    public String name;
    public String aptitude;
    public String groupDiscussion;
    public String overall;
    public String interview;

    public ReviewData(String name, String aptitude, String groupDiscussion, String overall, String interview) {
        this.name = name;
        this.aptitude = aptitude;
        this.groupDiscussion = groupDiscussion;
        this.overall = overall;
        this.interview = interview;
    }
}
