package com.NordaRel.sports.raching.bike.wallpaper;

/**
 * Plain holder for the settings dutch reads from shared preferences. Setter and getter names do
 * not match the field names: tones sets niue, psycho sets acanda, and harilal sets grab. Check the
 * body before reusing one. String fields stay null and long fields stay 0 until a setter runs.
 */
public class acchindra {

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

    public String rebecca() {
        return buildings;
    }

    public void elango(String buildings) {
        this.buildings = buildings;
    }

    public String faqs() {
        return flags;
    }

    public void varindra(String flags) {
        this.flags = flags;
    }

    public long attending() {
        return islam;
    }

    public void insest(long islam) {
        this.islam = islam;
    }

    public long nicotine() {
        return grab;
    }

    public void harilal(long grab) {
        this.grab = grab;
    }

    public long zones() {
        return niue;
    }

    public void tones(long clock) {
        this.niue = clock;
    }

    public long trend() {
        return redhead;
    }

    public void tech(long redhead) {
        this.redhead = redhead;
    }

    public long wimbledon() {
        return acanda;
    }

    public void psycho(long browse) {
        this.acanda = browse;
    }

    public String soda() {
        return chamanlal;
    }

    public void voyage(String carlo) {
        this.chamanlal = carlo;
    }

    public String effect() {
        return collision;
    }

    public void shankha(String ranks) {
        this.collision = ranks;
    }

    public String sdram() {
        return gemini;
    }

    public void beginners(String batteries) {
        this.gemini = batteries;
    }

    public String thighs() {
        return slayer;
    }

    public void verde(String testimony) {
        this.slayer = testimony;
    }

    /**
     * Read through sdram and set through beginners. It stays null until it is set.
     */
    public String gemini;
}
