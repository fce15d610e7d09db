package com.example.www.momokaola.bean;

import java.util.List;

/**
 * One of the user's pets, as listed by findMyPet, read by findPetById and filled in by the pet form.
 */
public class Pet {

    /**
     * These default to "" rather than null, so unfilled ones read as empty text.
     */
    public String petRaceId = "";
    public String headimg = "";
    public String coverImg = "";
    public String adoptTime = "";
    public String petCharacterIds = "";
    public String petFamilyId = "";
    public String sex;
    public String petId;
    public String id;
    public String nickname;
    public String petRace;
    /**
     * Both petRaceId and pet_race_id exist; nothing here keeps them in sync.
     */
    public String pet_race_id;
    public String pet_family_id;
    public String petFamily;
    public List<PetCharacter> petCharacter;

    /**
     * A character trait chosen for the pet.
     */
    public static class PetCharacter {
        public String id;
        public String petCharacterName;
    }
}
