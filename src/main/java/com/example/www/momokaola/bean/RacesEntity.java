package com.example.www.momokaola.bean;

import java.util.List;

/**
 * Choices for the pet form: the races and the character traits.
 */
public class RacesEntity {

    public List<Races> petRaces;
    /**
     * Its own PetCharacter with a character field, not Pet.PetCharacter's petCharacterName.
     */
    public List<PetCharacter> petCharacters;

    /**
     * A character trait that can be chosen for a pet.
     */
    public static class PetCharacter {
        public String id;
        public String character;
    }
}
