package com.calvafen.emeraldbagcoins;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeEach;

/** A new game with the coin item's mod for each test, and the player's actions on it. */
abstract class GameTest {
    protected Minecraft game;

    @BeforeEach
    void start() throws Exception {
        game = new Minecraft(true);
    }

    protected List<String> play(String... actions) {
        return Stream.of(actions).flatMap(action -> game.act(action).stream()).toList();
    }
}
