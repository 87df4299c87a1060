/*
 * Holds one row of service-wide settings persisted by ORMLite into the service_data table: display
 * texts, link strings, a banner and theme image, payment settings and several integer switches.
 * Every column is a private field read and written through a plain getter and setter pair, with no
 * logic or validation in between. It implements Storable so storage code written against that
 * interface can handle it like the other beans, but its mall id is fixed at zero. Nothing here
 * checks that the link strings are well formed or that the integer switches hold any particular
 * range.
 */
package com.allator.data.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite maps each DatabaseField to a column named after the field in this table. It builds
 * instances through the implicit no-argument constructor and, by default, sets the fields directly
 * by reflection, so the ORM itself does not call the getters and setters below.
 */
@DatabaseTable(tableName = "service_data")
public class ServiceData implements Storable
{
    /**
     * The caller supplies this primary key; the annotation sets id without generatedId, so the
     * database does not generate it. A freshly built object keeps the int default of 0 until setId
     * runs, so two objects that were never given an id share key 0.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String about;
    @DatabaseField
    private String start;
    @DatabaseField
    private String bonusEmail;
    @DatabaseField
    private String bonusFriend;
    @DatabaseField
    private String rulesLink;
    @DatabaseField
    private String parking;
    @DatabaseField
    private String cardLink;
    /**
     * Kept as an int rather than a boolean, so how the number is interpreted is left to the code
     * that reads it. The same holds for yookassaEnabled, employeeActive and busblock.
     */
    @DatabaseField
    private int parkingEnabled;
    @DatabaseField
    private String banner;
    @DatabaseField
    private String bannerLink;
    @DatabaseField
    private String themeImage;
    @DatabaseField
    private String welcomeHomeText;
    @DatabaseField
    private String welcomeBonusText;
    @DatabaseField
    private String registeredSubtext;
    @DatabaseField
    private String inviteText;
    /**
     * Stored as an ordinary text column next to the shop id and the enabled switch below. These
     * are three separate columns, and nothing here ties them together or checks that they are set
     * as a group.
     */
    @DatabaseField
    private String yookassaKey;
    @DatabaseField
    private int yookassaShopId;
    @DatabaseField
    private int yookassaEnabled;
    @DatabaseField
    private String employeeText;
    /**
     * Integer reference to a category id with no foreign key declared, so the database does not
     * check that the category exists.
     */
    @DatabaseField
    private int employeeCatId;
    @DatabaseField
    private int employeeActive;
    /**
     * Plain integer amount with no unit or bound enforced here; negative values are stored as
     * given.
     */
    @DatabaseField
    private int visitBonus;
    /**
     * The six link fields from here down are independent text columns, and a link that was never
     * set stays null rather than becoming an empty string.
     */
    @DatabaseField
    private String linkSport;
    @DatabaseField
    private String linkClasses;
    @DatabaseField
    private String linkServices;
    @DatabaseField
    private String linkKids;
    @DatabaseField
    private String linkEco;
    @DatabaseField
    private String linkRental;
    @DatabaseField
    private String tgmLink;
    @DatabaseField
    private String tgmTitle;
    /**
     * Integer switch paired with busblockText below; the text is stored whatever value the switch
     * holds.
     */
    @DatabaseField
    private int busblock;
    @DatabaseField
    private String busblockText;
    @DatabaseField
    private String otherways;
    @DatabaseField
    private String pdLink;

    /**
     * Together with setId and getMallId, this satisfies Storable, and those three are the members
     * that interface-based storage code can call without knowing the concrete class.
     */
    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getAbout()
    {
        return about;
    }

    public void setAbout(String about)
    {
        this.about = about;
    }

    public String getStart()
    {
        return start;
    }

    public void setStart(String start)
    {
        this.start = start;
    }

    public String getBonusEmail()
    {
        return bonusEmail;
    }

    public void setBonusEmail(String bonusEmail)
    {
        this.bonusEmail = bonusEmail;
    }

    public String getBonusFriend()
    {
        return bonusFriend;
    }

    public void setBonusFriend(String bonusFriend)
    {
        this.bonusFriend = bonusFriend;
    }

    public String getRulesLink()
    {
        return rulesLink;
    }

    public void setRulesLink(String rulesLink)
    {
        this.rulesLink = rulesLink;
    }

    public String getParking()
    {
        return parking;
    }

    public void setParking(String parking)
    {
        this.parking = parking;
    }

    public String getCardLink()
    {
        return cardLink;
    }

    public void setCardLink(String cardLink)
    {
        this.cardLink = cardLink;
    }

    public int getParkingEnabled()
    {
        return parkingEnabled;
    }

    public void setParkingEnabled(int parkingEnabled)
    {
        this.parkingEnabled = parkingEnabled;
    }

    public String getBanner()
    {
        return banner;
    }

    public void setBanner(String banner)
    {
        this.banner = banner;
    }

    public String getBannerLink()
    {
        return bannerLink;
    }

    public void setBannerLink(String bannerLink)
    {
        this.bannerLink = bannerLink;
    }

    public String getThemeImage()
    {
        return themeImage;
    }

    public void setThemeImage(String themeImage)
    {
        this.themeImage = themeImage;
    }

    public String getWelcomeHomeText()
    {
        return welcomeHomeText;
    }

    public void setWelcomeHomeText(String welcomeHomeText)
    {
        this.welcomeHomeText = welcomeHomeText;
    }

    public String getWelcomeBonusText()
    {
        return welcomeBonusText;
    }

    public void setWelcomeBonusText(String welcomeBonusText)
    {
        this.welcomeBonusText = welcomeBonusText;
    }

    public String getRegisteredSubtext()
    {
        return registeredSubtext;
    }

    public void setRegisteredSubtext(String registeredSubtext)
    {
        this.registeredSubtext = registeredSubtext;
    }

    public String getInviteText()
    {
        return inviteText;
    }

    public void setInviteText(String inviteText)
    {
        this.inviteText = inviteText;
    }

    public String getYookassaKey()
    {
        return yookassaKey;
    }

    public void setYookassaKey(String yookassaKey)
    {
        this.yookassaKey = yookassaKey;
    }

    public int getYookassaShopId()
    {
        return yookassaShopId;
    }

    public void setYookassaShopId(int yookassaShopId)
    {
        this.yookassaShopId = yookassaShopId;
    }

    public int getYookassaEnabled()
    {
        return yookassaEnabled;
    }

    public void setYookassaEnabled(int yookassaEnabled)
    {
        this.yookassaEnabled = yookassaEnabled;
    }

    public String getEmployeeText()
    {
        return employeeText;
    }

    public void setEmployeeText(String employeeText)
    {
        this.employeeText = employeeText;
    }

    public int getEmployeeCatId()
    {
        return employeeCatId;
    }

    public void setEmployeeCatId(int employeeCatId)
    {
        this.employeeCatId = employeeCatId;
    }

    public int getEmployeeActive()
    {
        return employeeActive;
    }

    public void setEmployeeActive(int employeeActive)
    {
        this.employeeActive = employeeActive;
    }

    public int getVisitBonus()
    {
        return visitBonus;
    }

    public void setVisitBonus(int visitBonus)
    {
        this.visitBonus = visitBonus;
    }

    public String getLinkSport()
    {
        return linkSport;
    }

    public void setLinkSport(String linkSport)
    {
        this.linkSport = linkSport;
    }

    public String getLinkClasses()
    {
        return linkClasses;
    }

    public void setLinkClasses(String linkClasses)
    {
        this.linkClasses = linkClasses;
    }

    public String getLinkServices()
    {
        return linkServices;
    }

    public void setLinkServices(String linkServices)
    {
        this.linkServices = linkServices;
    }

    public String getLinkKids()
    {
        return linkKids;
    }

    public void setLinkKids(String linkKids)
    {
        this.linkKids = linkKids;
    }

    public String getLinkEco()
    {
        return linkEco;
    }

    public void setLinkEco(String linkEco)
    {
        this.linkEco = linkEco;
    }

    public String getLinkRental()
    {
        return linkRental;
    }

    public void setLinkRental(String linkRental)
    {
        this.linkRental = linkRental;
    }

    public String getTgmLink()
    {
        return tgmLink;
    }

    public void setTgmLink(String tgmLink)
    {
        this.tgmLink = tgmLink;
    }

    public String getTgmTitle()
    {
        return tgmTitle;
    }

    public void setTgmTitle(String tgmTitle)
    {
        this.tgmTitle = tgmTitle;
    }

    public int getBusblock()
    {
        return busblock;
    }

    public void setBusblock(int busblock)
    {
        this.busblock = busblock;
    }

    public String getBusblockText()
    {
        return busblockText;
    }

    public void setBusblockText(String busblockText)
    {
        this.busblockText = busblockText;
    }

    public String getOtherways()
    {
        return otherways;
    }

    public void setOtherways(String otherways)
    {
        this.otherways = otherways;
    }

    public String getPdLink()
    {
        return pdLink;
    }

    public void setPdLink(String pdLink)
    {
        this.pdLink = pdLink;
    }

    /**
     * Always returns 0 whatever was loaded, since this table has no mall column; the row is not
     * bound to a particular mall id.
     */
    @Override
    public int getMallId()
    {
        return 0;
    }
}
