/*
 * Fixes the four built-in motion games as MotionGameSpec values in a list built by List.of, read
 * through the static field games.
 */
package app.ble2;

/** The built-in motion games, in list order. */
public abstract class MotionGameCatalog {
    /**
     * Each constructor call gives, in order, the id, page path and cover path, then Chinese and
     * English pairs for title, badge, description and call to action, then a size label and the
     * local-package flag, which is false for all four. Three entries keep their page and cover in
     * a folder named after the id, while race uses index.html and coast.jpg with no folder part.
     * Adding a game means adding another spec here; because equals compares every field, two specs
     * that differ in any text are distinct.
     */
    public static final java.util.List<MotionGameSpec> games =
        java.util.List.of(new MotionGameSpec[]{new MotionGameSpec(
                "badminton", "badminton/index.html", "badminton/assets/keyart.webp",
                "\u6f6e\u6c50\u7fbd\u7403", "Tideline Badminton",
                "\u5355\u4eba / \u53cc\u4eba", "1\u20132 Players",
                "\u7ad6\u63e1 AI Passport Motion \u6325\u62cd\u51fb\u7403\uff0c\u8f7b\u540a\u5feb\u6740\u5b9e\u65f6\u5224\u5b9a\uff0c\u6bd4\u5206\u540c\u6b65\u56de\u663e\u5728\u901a\u884c\u8bc1\u5c0f\u5c4f\u3002",
                "Hold AI Passport Motion upright and swing to rally; live scores sync back to the badge screen.",
                "\u8fde\u63a5\u624b\u67c4 \u00b7 \u7acb\u5373\u5f00\u6253", "Connect & Play",
                "\u7ea6 2 MB", false),
            new MotionGameSpec(
                "race", "index.html", "coast.jpg",
                "\u6d77\u6e7e\u7ade\u901f", "Tideline Bay Run",
                "\u6a2a\u63e1\u65b9\u5411\u76d8", "Tilt Steering",
                "\u4e09\u952e\u671d\u4e0b\u6a2a\u63e1\u901a\u884c\u8bc1\uff0c\u5de6\u53f3\u503e\u659c\u8f6c\u5411\u3001\u524d\u538b\u52a0\u901f\u3001\u56de\u62c9\u5239\u8f66\uff0c\u706f\u5854\u6d77\u5cb8 6 \u8f66\u540c\u573a\u7ade\u901f\u3002",
                "Hold sideways (3 keys down) to steer, tilt forward to boost, and race 6 cars along the coast.",
                "\u8fde\u63a5\u624b\u67c4 \u00b7 \u7acb\u5373\u53d1\u8f66", "Connect & Race",
                "\u7ea6 2.3 MB", false),
            new MotionGameSpec(
                "fishing", "fishing/index.html", "fishing/cover.jpg",
                "\u542c\u6f6e \u00b7 \u6df1\u84dd\u4e4b\u7ea6", "Tide Call: Deep Blue",
                "\u6d77\u9493 \u00b7 1\u20132 \u624b\u67c4", "Sea Fishing \u00b7 1\u20132 Pads",
                "\u7901\u5cb8\u3001\u6e2f\u6e7e\u3001\u5916\u6d77\u4e09\u5904\u9493\u70b9\u3002\u626c\u8d77\u624b\u67c4\u6253\u53e3\uff0c\u753b\u5708\u6216\u6309\u952e\u6447\u8f6e\u905b\u9c7c\uff1b\u4e00\u53f0\u5f53\u9c7c\u7aff\uff0c\u4e24\u53f0\u518d\u52a0\u8f6c\u8f6e\u3002",
                "Fish the reef, harbour or offshore. Lift to strike and circle or press to reel \u2014 1 pad for rod, 2nd for reel.",
                "\u8fde\u63a5\u624b\u67c4 \u00b7 \u7acb\u5373\u629b\u7aff", "Connect & Cast",
                "\u7ea6 8 MB", false),
            new MotionGameSpec(
                "magic", "magic/index.html", "magic/cover.png",
                "Folo \u9b54\u6cd5\u5b66\u9662", "Folo Academy of Magic",
                "\u4e94\u884c\u51b3\u6597 \u00b7 1\u20132 \u4eba", "Elemental Duels \u00b7 1\u20132P",
                "\u9996\u6b21\u5165\u5b66\u9b54\u6756\u4f1a\u9009\u4e2d\u4f60\u3002\u7ad6\u63e1\u9b54\u6756\u7ec3\u4e60\u4e94\u884c\u624b\u52bf\uff0c\u6311\u6218\u7535\u8111\uff0c\u6216\u7528\u623f\u95f4\u7801\u4e0e\u597d\u53cb\u8054\u673a\u5bf9\u62db\u3002",
                "Meet your wand at enrolment. Trace five elemental spells, duel the computer, or battle a friend with a room code.",
                "\u8fde\u63a5\u9b54\u6756 \u00b7 \u7acb\u5373\u5165\u5b66", "Connect & Enrol",
                "\u7ea6 3 MB", false)});
}
