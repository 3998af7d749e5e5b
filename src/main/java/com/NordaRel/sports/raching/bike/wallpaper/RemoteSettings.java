package com.NordaRel.sports.raching.bike.wallpaper;

/**
 * Plain holder for the settings dutch reads from shared preferences. The field names are the keys
 * of the remote settings. Each accessor is named for what its field holds: name() reads it and
 * name(value) sets it. String fields stay null and long fields stay 0 until a setter runs.
 */
public class RemoteSettings {

    public String buildings;
    public String flags;
    public String chamanlal;
    public String slayer;
    public String collision;

    public long islam;
    public long niue;
    public long redhead;
    public long acanda;
    public long grab;

    public String adNetwork() {
        return buildings;
    }

    public void adNetwork(String buildings) {
        this.buildings = buildings;
    }

    public String adUnitId() {
        return flags;
    }

    public void adUnitId(String flags) {
        this.flags = flags;
    }

    public long adPercent() {
        return islam;
    }

    public void adPercent(long islam) {
        this.islam = islam;
    }

    public long galleryAds() {
        return grab;
    }

    public void galleryAds(long grab) {
        this.grab = grab;
    }

    public long viewsPerAd() {
        return niue;
    }

    public void viewsPerAd(long niue) {
        this.niue = niue;
    }

    public long promptAds() {
        return redhead;
    }

    public void promptAds(long redhead) {
        this.redhead = redhead;
    }

    public long minSets() {
        return acanda;
    }

    public void minSets(long acanda) {
        this.acanda = acanda;
    }

    public String promptMode() {
        return chamanlal;
    }

    public void promptMode(String chamanlal) {
        this.chamanlal = chamanlal;
    }

    public String referral() {
        return collision;
    }

    public void referral(String collision) {
        this.collision = collision;
    }

    public String waits() {
        return gemini;
    }

    public void waits(String gemini) {
        this.gemini = gemini;
    }

    public String developerId() {
        return slayer;
    }

    public void developerId(String slayer) {
        this.slayer = slayer;
    }

    /**
     * Read through waits() and set through waits(String). It stays null until it is set.
     */
    public String gemini;
}
