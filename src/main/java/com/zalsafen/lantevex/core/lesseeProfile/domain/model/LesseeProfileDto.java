/*
 * Immutable lessee profile. It is filled once through a 13-argument constructor and read through
 * getters, and it nests the search preferences. The get and save agents both produce it.
 */
package com.zalsafen.lantevex.core.lesseeProfile.domain.model;

public class LesseeProfileDto {

    private final long userId;
    private final String name;
    private final String avatar;
    private final String message;
    private final LesseeTypeDto lesseeType;
    /**
     * None of these ints is range-checked; negative or zero values are stored as passed.
     */
    private final int salary;
    private final int age;
    /**
     * Weeks, months and years are separate fields and are not normalised. For example, months 14
     * stays 14 rather than becoming years 1 and months 2.
     */
    private final int weeks;
    private final int months;
    private final int years;
    private final JobTypeDto jobType;
    /**
     * Boxed Long, so this may be null, unlike the primitive userId. Unboxing it without a check
     * throws NullPointerException.
     */
    private final Long demandId;
    /**
     * This references a mutable object, so the profile is only shallowly immutable. Setters called
     * on the returned search object change what this profile holds.
     */
    private final LesseeSearchPropertyDto lesseeSearchProperty;

    /**
     * Five adjacent int parameters (salary, age, weeks, months, years) make swapped arguments
     * compile silently.
     */
    public LesseeProfileDto(long userId, String name, String avatar, String message, LesseeTypeDto lesseeType, int salary, int age, int weeks, int months, int years, JobTypeDto jobType, Long demandId, LesseeSearchPropertyDto lesseeSearchProperty) {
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
