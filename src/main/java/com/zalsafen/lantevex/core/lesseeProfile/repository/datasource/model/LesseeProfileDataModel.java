/*
 * Carries one lessee profile as the payload sent to and read from the lessee API. It is built in
 * one step by its constructor and then read only through getters. Its lessee type, job type and
 * search property fields use domain DTO types, not the enums in this package. With no setters, a
 * value can only change by building a new instance.
 */
package com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.model;

import com.zalsafen.lantevex.core.lesseeProfile.domain.model.JobTypeDto;
import com.zalsafen.lantevex.core.lesseeProfile.domain.model.LesseeSearchPropertyDto;
import com.zalsafen.lantevex.core.lesseeProfile.domain.model.LesseeTypeDto;

public class LesseeProfileDataModel {

    /**
     * After a save, LesseeProfileApi looks for this id, as text, inside the Location header.
     */
    private long userId;
    private String name;
    private String avatar;
    /**
     * Only message is declared final. Because there are no setters, the other fields are also
     * never reassigned after construction.
     */
    private final String message;
    private LesseeTypeDto lesseeType;
    private int salary;
    private int age;
    private int weeks;
    private int months;
    private int years;
    private JobTypeDto jobType;
    /**
     * A boxed Long, so unlike the primitive userId it can hold null.
     */
    private Long demandId;
    private LesseeSearchPropertyDto lesseeSearchProperty;

    /**
     * All thirteen arguments are stored in the order given, with no validation. Every reference
     * argument accepts null.
     */
    public LesseeProfileDataModel(long userId, String name, String avatar, String message, LesseeTypeDto lesseeType, int salary,
                                  int age, int weeks, int months, int years,
                                  JobTypeDto jobType, Long demandId,
                                  LesseeSearchPropertyDto lesseeSearchProperty) {

        this.userId = userId;
        this.name = name;
        this.avatar = avatar;
        this.message = message;
        this.lesseeType = lesseeType;
        this.salary = salary;
        this.age = age;
        this.weeks = weeks;
        this.months = months;
        this.years = years;
        this.jobType = jobType;
        this.demandId = demandId;
        this.lesseeSearchProperty = lesseeSearchProperty;
    }


    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMessage() {
        return message;
    }

    public LesseeTypeDto getLesseeType() {
        return lesseeType;
    }

    public int getSalary() {
        return salary;
    }

    public int getAge() {
        return age;
    }

    public int getWeeks() {
        return weeks;
    }

    public int getMonths() {
        return months;
    }

    public int getYears() {
        return years;
    }

    public JobTypeDto getJobType() {
        return jobType;
    }

    public Long getDemandId() {
        return demandId;
    }

    public LesseeSearchPropertyDto getLesseeSearchProperty() {
        return lesseeSearchProperty;
    }
}
