// Part of the backend stand-in (see Backend): game listings, categories and play time.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.backend.Backend.abs;
import static standin.backend.Backend.data;
import static standin.backend.Backend.fail;
import static standin.backend.Backend.keep;
import static standin.backend.Backend.obj;
import static standin.backend.Backend.ok;
import static standin.backend.Backend.str;
import static standin.backend.Backend.store;

final class Games {

    private static final int PAGE = 10;

    private static List<JsonObject> all() {
        List<JsonObject> games = new ArrayList<>();
        data.getAsJsonArray("games").forEach(game -> games.add(game.getAsJsonObject()));
        return games;
    }

    private static JsonObject category(int id) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().get("category_id").getAsInt() == id) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, Object> game(JsonObject game) {
        long id = game.get("game_id").getAsLong();
        return obj("game_id", id, "game_name", str(game, "game_name"), "game_url", abs(str(game, "game_url")),
                "square_url", abs(str(game, "square_url")), "banner_url", abs(str(game, "banner_url")), "game_color", str(game, "game_color"),
                "category_name", str(category(game.get("category_id").getAsInt()), "category_name"), "description", str(game, "description"),
                "source", str(game, "source"), "game_plays", store.gamePlays.getOrDefault(id, 0) + " plays");
    }

    private static List<Object> games(List<JsonObject> games) {
        List<Object> list = new ArrayList<>();
        games.forEach(game -> list.add(game(game)));
        return list;
    }

    private static List<JsonObject> top() {
        List<JsonObject> games = all();
        games.sort(Comparator.comparing(game -> -store.gamePlays.getOrDefault(game.get("game_id").getAsLong(), 0)));
        return games;
    }

    private static List<JsonObject> recent(User user) {
        List<JsonObject> games = new ArrayList<>();
        if (user != null) {
            for (long id : user.recentGames) {
                all().stream().filter(game -> game.get("game_id").getAsLong() == id).forEach(game -> games.add(0, game));
            }
        }
        return games;
    }

    private static List<JsonObject> inCategory(int id) {
        List<JsonObject> games = all();
        games.removeIf(game -> game.get("category_id").getAsInt() != id);
        return games;
    }

    /** The gaming home, or with a page: recently played or top games, a page of ten. */
    static Object listing(Backend.Req r) {
        if (!r.s("page").isEmpty()) {
            return page(r.i("recently_played") == 1 ? recent(r.user) : top(), r.i("page"));
        }
        List<JsonObject> banners = all();
        banners.removeIf(game -> !game.get("banner").getAsBoolean());
        List<Object> categories = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            category.add("game_details", Backend.gson.toJsonTree(games(inCategory(category.get("category_id").getAsInt()))));
            categories.add(category);
        }
        return ok(obj("top_games_banner", games(banners), "recently_played_games", games(recent(r.user)),
                "top_games", games(top().subList(0, Math.min(PAGE, all().size()))), "category_details", categories));
    }

    static Object category(Backend.Req r) {
        return page(inCategory(r.i("category_id")), r.i("page"));
    }

    private static Object page(List<JsonObject> games, int page) {
        int from = Math.min(games.size(), (page - 1) * PAGE);
        return ok(obj("games", games(games.subList(from, Math.min(games.size(), from + PAGE)))));
    }

    /** Counts a play of the game and makes it the user's most recent. */
    static Object browse(Backend.Req r) {
        long id = Long.parseLong(r.s("game_id"));
        if (all().stream().noneMatch(game -> game.get("game_id").getAsLong() == id)) {
            return fail(203, "Game not found");
        }
        store.gamePlays.merge(id, 1, Integer::sum);
        r.user.recentGames.remove(id);
        r.user.recentGames.add(id);
        return keep("game_browse", r);
    }
}
