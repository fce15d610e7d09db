/*
 * Looks up the caller from the token that login stored, answers code 2 for paths in NEEDS_USER
 * when there is none, and otherwise dispatches to handlers returning code/info/data maps, or null
 * for an unknown path. Missing parameters read as empty strings, and lists come ten per page, a
 * page number below 1 or unparsable counting as 1. Likes, collections, follows and service marks
 * map a user id to a set of ids that toggling adds to or removes from. New posts go to the front
 * of items, which starts sorted newest first, and a password change needs an earlier sendSms code.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in for the app's server (see StubServer), written for this project: the
 * in-memory store and the answers of the API endpoints. It is seeded from the
 * classpath resource /stubserver/data.json and changed by the requests; every answer is computed
 * from it. Callers serialize access (StubServer handles one request at a time).
 */
final class Store {

    private static final int PAGE = 10;
    private static final Set<String> NEEDS_USER = new HashSet<>(Arrays.asList(
            "circle/findCircle.do", "circle/addCircle.do", "circle/deleteCircle.do", "circle/praiseCircle.do",
            "circle/collectionCircle.do", "article/collectionArticle.do", "user/getCollection.do",
            "user/getBrowse.do", "user/findFollowByPage.do", "user/findFansByPage.do", "user/followUser.do",
            "pet/findMyPet.do", "pet/findPetById.do", "pet/addPet.do", "pet/updatePet.do", "pet/deletePet.do",
            "user/updateLocation.do", "service/collectionService.do", "service/serviceEvaluateTop.do"));

    /** Races, characters, families, modules and the encyclopedia entries share this shape. */
    static class Entry {
        String id, raceId, type, parentId, name, describe, headimg;
    }

    static class User {
        String id, account, password, nickname, headimg, gradeName;
        int grade;
    }

    /** An article (no userId) or a user's post; both share one id space. */
    static class Item {
        String id, userId, raceId, familyId, title, content, coverImage, vedioUrl, vedioTime, tags, time;
        int releaseType, evaluateNum;
        List<String> imgs;
        transient long millis;
    }

    static class Service {
        String id, type, name, logo, time;
        double lat, lng;
        float star;
        List<String> phone, imgs;
    }

    static class Pet {
        String id, userId, nickname, raceId, familyId, adoptTime, sex, headimg, coverImg;
        List<String> characterIds;
    }

    /** Layout of the seed file; relations map a user id to the ids it points at. */
    static class Data {
        List<User> users;
        Map<String, String> editor;
        List<Entry> races, characters, families, modules, symptoms, subItems, illnesses, estimates, drills;
        Map<String, Map<String, List<String>>> ages;
        String ranking;
        List<Item> articles, posts;
        List<Service> services;
        List<Pet> pets;
        Map<String, Set<String>> follows, likes, collects, serviceCollects, serviceTops;
        Map<String, List<String>> browse;
        List<String[]> searchLog;
    }

    private final Gson gson = new Gson();
    private final Data d;
    /** Articles and posts, newest first. */
    private final List<Item> items = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, double[]> positions = new HashMap<>();
    private final Random random = new Random();
    private int lastItemId, lastPetId;

    Store() {
        Reader in = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/data.json"),
                StandardCharsets.UTF_8);
        d = gson.fromJson(in, Data.class);
        items.addAll(d.articles);
        items.addAll(d.posts);
        for (Item i : items) {
            i.millis = time(i.time);
            lastItemId = Math.max(lastItemId, Integer.parseInt(i.id));
        }
        Collections.sort(items, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return Long.compare(b.millis, a.millis);
            }
        });
        for (Pet p : d.pets) {
            lastPetId = Math.max(lastPetId, Integer.parseInt(p.id));
        }
    }

    /** The answer for an API path, or null when the path is not served. */
    Object answer(String path, Map<String, String> p) {
        String uid = tokens.get(p.get("token"));
        if (uid == null && NEEDS_USER.contains(path)) {
            return envelope(2, "请先登录", null);
        }
        switch (path) {
            case "user/login.do":
                return login(s(p, "account"), s(p, "password"));
            case "user/sendSMS.do":
                return sendSms(s(p, "phone"));
            case "user/updatePassword.do":
                return updatePassword(s(p, "password"), s(p, "code"), s(p, "phone"));
            case "variety/getPetRace.do":
                return ok(entries(d.races, null, null, null, null, "race"));
            case "pet/findPetInfo.do":
                return ok("成功", map("petRaces", entries(d.races, null, null, null, null, "race"),
                        "petCharacters", entries(d.characters, null, null, null, null, "character")));
            case "variety/getModule.do":
                return ok(entries(d.modules, null, null, null, null, "name"));
            case "variety/getFamilyByRaceId.do":
                return ok(entries(d.families, s(p, "raceId"), null, null, null, "family"));
            case "variety/getDartSymptomByRaceId.do":
                return ok(entries(d.symptoms, s(p, "raceId"), s(p, "type"), null, null, "name"));
            case "variety/getDartSymptomNameById.do":
                return ok(entries(d.subItems, null, null, s(p, "id2"), null, "name"));
            case "variety/getDartSymptomNameByDiseaseId.do":
                return explanation(find(d.symptoms, s(p, "id")));
            case "variety/getDartSymptomeDiseaseById.do":
                return explanation(find(d.subItems, s(p, "id")));
            case "variety/getIllnessByName.do":
                return ok(entries(d.illnesses, s(p, "raceId"), null, null, s(p, "name"), "name"));
            case "variety/getEstimateByRaceId.do":
                return ok(entries(d.estimates, s(p, "raceId"), null, null, null, "name"));
            case "variety/getDrillByRaceId.do":
                return ok(entries(d.drills, s(p, "raceId"), null, null, null, "title"));
            case "variety/getPetAgeRaceId.do":
                return ageLabels(s(p, "raceId"));
            case "variety/getPetAgeByIdAndType.do":
            case "variety/getPetAgeByAge.do":
                return age(s(p, "raceId"), s(p, "petAge"), s(p, "type"));
            case "variety/getRanking.do":
                return ok("成功", map("content", d.ranking));
            case "article/findArticleByPage.do":
                return articles(s(p, "type"), s(p, "petFamilyId"), pageNo(p), uid);
            case "article/getSearch.do":
                return search(uid);
            case "circle/getCircleBySearch.do":
                return feed(s(p, "type"), s(p, "search"), pageNo(p), uid);
            case "circle/findCircle.do":
                return myCircles(pageNo(p), uid);
            case "circle/addCircle.do":
                return addCircle(p, uid);
            case "circle/deleteCircle.do":
                return deleteCircle(s(p, "id"), uid);
            case "circle/praiseCircle.do":
                return toggle(d.likes, uid, s(p, "id"), item(s(p, "id")) != null, "点赞成功", "已取消点赞");
            case "circle/collectionCircle.do":
            case "article/collectionArticle.do":
                return toggle(d.collects, uid, s(p, "id"), item(s(p, "id")) != null, "收藏成功", "已取消收藏");
            case "user/getCollection.do":
                return records(set(d.collects, uid), s(p, "type"), pageNo(p), uid);
            case "user/getBrowse.do":
                List<String> browsed = d.browse.get(uid);
                return records(browsed == null ? Collections.<String>emptyList() : browsed, s(p, "type"), pageNo(p), uid);
            case "user/findFollowByPage.do":
                return follows(false, pageNo(p), uid);
            case "user/findFansByPage.do":
                return follows(true, pageNo(p), uid);
            case "user/followUser.do":
                return followUser(s(p, "id"), uid);
            case "pet/findMyPet.do":
                return myPets(uid);
            case "pet/findPetById.do":
                return petDetail(myPet(uid, s(p, "id")));
            case "pet/addPet.do":
                return savePet(p, uid, new Pet());
            case "pet/updatePet.do":
                Pet pet = myPet(uid, s(p, "id"));
                return pet == null ? fail("宠物不存在") : savePet(p, uid, pet);
            case "pet/deletePet.do":
                return d.pets.remove(myPet(uid, s(p, "id"))) ? ok("删除成功", null) : fail("宠物不存在");
            case "user/updateLocation.do":
                return updateLocation(s(p, "latitude"), s(p, "longitude"), uid);
            case "service/getServiceBySearch.do":
                return services(s(p, "type"), s(p, "search"), pageNo(p), uid);
            case "service/collectionService.do":
                return toggle(d.serviceCollects, uid, s(p, "id"), service(s(p, "id")) != null, "收藏成功", "已取消收藏");
            case "service/serviceEvaluateTop.do":
                return toggle(d.serviceTops, uid, s(p, "id"), service(s(p, "id")) != null, "点赞成功", "已取消点赞");
            default:
                return null;
        }
    }

    // ---- users

    private Object login(String account, String password) {
        for (User u : d.users) {
            if (u.account.equals(account) && u.password.equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u.id);
                return ok("登录成功", map("token", token));
            }
        }
        return fail("账号或密码错误");
    }

    private Object sendSms(String phone) {
        if (userByAccount(phone) == null) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return ok("验证码已发送", code);
    }

    private Object updatePassword(String password, String code, String phone) {
        User u = userByAccount(phone);
        if (u == null || code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return fail("验证码错误");
        }
        if (password.isEmpty()) {
            return fail("密码不能为空");
        }
        u.password = password;
        smsCodes.remove(phone);
        return ok("密码修改成功", null);
    }

    private Object follows(boolean fans, int pageNo, String uid) {
        List<User> list = new ArrayList<>();
        for (User u : d.users) {
            if (fans ? set(d.follows, u.id).contains(uid) : set(d.follows, uid).contains(u.id)) {
                list.add(u);
            }
        }
        List<Object> out = new ArrayList<>();
        for (User u : page(list, pageNo)) {
            boolean mutual = set(d.follows, uid).contains(u.id) && set(d.follows, u.id).contains(uid);
            out.add(map("userid", u.id, "headimg", u.headimg, "nickname", u.nickname, "gradeName", u.gradeName,
                    "grade", u.grade, "istrue", mutual ? 1 : fans ? 2 : 0));
        }
        return ok(out);
    }

    private Object followUser(String id, String uid) {
        if (user(id) == null || id.equals(uid)) {
            return fail("不能关注该用户");
        }
        Set<String> mine = set(d.follows, uid);
        return mine.remove(id) ? ok("已取消关注", map("status", 2)) : add(mine, id, "关注成功");
    }

    private Object updateLocation(String latitude, String longitude, String uid) {
        try {
            positions.put(uid, new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)});
            return ok("位置已更新", null);
        } catch (NumberFormatException e) {
            return fail("位置信息有误");
        }
    }

    // ---- encyclopedia

    private Object explanation(Entry e) {
        return e == null || e.describe == null ? fail("没有该条目")
                : ok("成功", map("id", e.id, "name", e.name, "describe", e.describe));
    }

    private Object ageLabels(String raceId) {
        List<Object> out = new ArrayList<>();
        Map<String, List<String>> table = d.ages.get(raceId);
        if (table != null) {
            for (String age : table.keySet()) {
                out.add(map("pet_age", age));
            }
        }
        return ok(out);
    }

    /** Dogs' rows hold one human age per size type "1".."3"; cats' rows hold one. */
    private Object age(String raceId, String petAge, String type) {
        Map<String, List<String>> table = d.ages.get(raceId);
        List<String> row = table == null ? null : table.get(petAge);
        if (row == null) {
            return fail("没有该年龄的换算数据");
        }
        int k = row.size() == 1 ? 0 : number(type) - 1;
        if (k < 0 || k >= row.size()) {
            return fail("请选择宠物体型");
        }
        return ok("成功", map("pet_age", petAge, "man_age", row.get(k)));
    }

    // ---- articles, posts and the feed

    private Object articles(String type, String familyId, int pageNo, String uid) {
        List<Item> list = new ArrayList<>();
        for (Item i : items) {
            if (i.userId == null && (type.isEmpty() || type.equals(i.raceId))
                    && (familyId.isEmpty() || familyId.equals(i.familyId))) {
                list.add(i);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Item i : page(list, pageNo)) {
            out.add(map("articleId", i.id, "isCollection", flag(d.collects, uid, i.id), "title", i.title,
                    "describe", i.content, "nickname", d.editor.get("nickname"), "createTimeStr", format(i.millis),
                    "evaluateNum", i.evaluateNum, "articleImgs", i.imgs));
        }
        return ok(out);
    }

    private Object search(String uid) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        List<Object> mine = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int k = d.searchLog.size() - 1; k >= 0; k--) {
            String[] entry = d.searchLog.get(k);
            Integer n = counts.get(entry[1]);
            counts.put(entry[1], n == null ? 1 : n + 1);
            if (uid != null && uid.equals(entry[0]) && mine.size() < PAGE && seen.add(entry[1])) {
                mine.add(map("search", entry[1]));
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        Collections.sort(ranked, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                return b.getValue() - a.getValue();
            }
        });
        List<Object> hot = new ArrayList<>();
        for (Map.Entry<String, Integer> e : ranked.subList(0, Math.min(PAGE, ranked.size()))) {
            hot.add(map("search", e.getKey()));
        }
        return ok("成功", map("hotSearch", hot, "userSearch", mine));
    }

    /** type "1" dog, "2" cat (by race), "-1" posts of followed users, anything else all. */
    private Object feed(String type, String search, int pageNo, String uid) {
        if (type.equals("-1") && uid == null) {
            return envelope(2, "请先登录", null);
        }
        if (!search.isEmpty() && pageNo == 1) {
            d.searchLog.add(new String[]{uid, search});
        }
        List<Item> list = new ArrayList<>();
        for (Item i : items) {
            boolean kept = type.equals("1") || type.equals("2") ? type.equals(i.raceId)
                    : !type.equals("-1") || i.userId != null && set(d.follows, uid).contains(i.userId);
            String text = nz(i.title) + " " + nz(i.content) + " " + nz(i.tags);
            if (kept && text.contains(search)) {
                list.add(i);
            }
        }
        return ok(feedEntries(page(list, pageNo), uid));
    }

    private Object myCircles(int pageNo, String uid) {
        List<Item> list = new ArrayList<>();
        for (Item i : items) {
            if (uid.equals(i.userId)) {
                list.add(i);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Item i : page(list, pageNo)) {
            out.add(circle(i, uid));
        }
        return ok(out);
    }

    /** Collected or browsed items, newest record first: type "1" articles, otherwise posts. */
    private Object records(Collection<String> ids, String type, int pageNo, String uid) {
        List<Item> list = new ArrayList<>();
        for (String id : ids) {
            Item i = item(id);
            if (i != null && (i.userId == null) == type.equals("1")) {
                list.add(0, i);
            }
        }
        return ok(feedEntries(page(list, pageNo), uid));
    }

    private Object addCircle(Map<String, String> p, String uid) {
        if (find(d.races, s(p, "labelid")) == null) {
            return fail("请选择宠物种类");
        }
        Item i = new Item();
        switch (s(p, "releaseType")) {
            case "1":
                i.title = s(p, "title");
                i.coverImage = relative(s(p, "coverImage"));
                if (i.title.isEmpty() || i.coverImage.isEmpty()) {
                    return fail("请填写标题并选择封面");
                }
                break;
            case "2":
                try {
                    String[] urls = gson.fromJson(s(p, "imgJson"), String[].class);
                    i.imgs = new ArrayList<>();
                    for (String url : urls == null ? new String[0] : urls) {
                        i.imgs.add(relative(url));
                    }
                } catch (JsonParseException e) {
                    return fail("图片信息有误");
                }
                if (i.imgs.isEmpty()) {
                    return fail("请选择图片");
                }
                break;
            case "3":
                i.vedioUrl = relative(s(p, "vedioUrl"));
                i.vedioTime = s(p, "vedioTime");
                i.coverImage = relative(s(p, "coverImage"));
                if (i.vedioUrl.isEmpty()) {
                    return fail("请上传视频");
                }
                break;
            default:
                return fail("发布类型有误");
        }
        i.id = String.valueOf(++lastItemId);
        i.userId = uid;
        i.raceId = s(p, "labelid");
        i.releaseType = Integer.parseInt(s(p, "releaseType"));
        i.content = s(p, "content");
        i.tags = s(p, "tags");
        i.millis = System.currentTimeMillis();
        items.add(0, i);
        return ok("发布成功", null);
    }

    private Object deleteCircle(String id, String uid) {
        Item i = item(id);
        if (i == null || !uid.equals(i.userId)) {
            return fail("只能删除自己的帖子");
        }
        items.remove(i);
        return ok("删除成功", null);
    }

    private List<Object> feedEntries(List<Item> list, String uid) {
        List<Object> out = new ArrayList<>();
        for (Item i : list) {
            if (i.userId != null) {
                out.add(map("relateType", 2, "circleInfo", circle(i, uid)));
            } else {
                out.add(map("relateType", 1, "articleInfo", map("articleId", i.id,
                        "headimg", d.editor.get("headimg"), "nickname", d.editor.get("nickname"),
                        "createTimeStr", format(i.millis), "title", i.title,
                        "topNum", count(d.likes, i.id), "isPraise", flag(d.likes, uid, i.id),
                        "collectNum", count(d.collects, i.id), "isCollect", flag(d.collects, uid, i.id),
                        "articleImageList", i.imgs)));
            }
        }
        return out;
    }

    private Map<String, Object> circle(Item i, String uid) {
        User u = user(i.userId);
        return map("circleId", i.id, "releaseType", i.releaseType, "headimg", u.headimg, "nickname", u.nickname,
                "createTimeStr", format(i.millis), "describe", i.content, "title", i.title,
                "topNum", count(d.likes, i.id), "isPraise", flag(d.likes, uid, i.id),
                "collectNum", count(d.collects, i.id), "isCollect", flag(d.collects, uid, i.id),
                "circleImgs", i.imgs, "vedioUrl", i.vedioUrl, "coverImage", i.coverImage);
    }

    // ---- pets

    private Object myPets(String uid) {
        List<Object> out = new ArrayList<>();
        for (Pet pet : d.pets) {
            if (uid.equals(pet.userId)) {
                out.add(map("petId", pet.id, "nickname", pet.nickname, "headimg", pet.headimg,
                        "adoptTime", String.valueOf(day(pet.adoptTime))));
            }
        }
        return ok(out);
    }

    private Object petDetail(Pet pet) {
        if (pet == null) {
            return fail("宠物不存在");
        }
        List<Object> characters = new ArrayList<>();
        for (String id : pet.characterIds) {
            characters.add(map("id", id, "petCharacterName", find(d.characters, id).name));
        }
        return ok("成功", map("id", pet.id, "nickname", pet.nickname, "coverImg", pet.coverImg,
                "headimg", pet.headimg, "pet_race_id", pet.raceId, "petRace", find(d.races, pet.raceId).name,
                "pet_family_id", pet.familyId, "petFamily", find(d.families, pet.familyId).name,
                "petCharacter", characters, "adoptTime", String.valueOf(day(pet.adoptTime)), "sex", pet.sex));
    }

    /** Fills pet from the form (adopttime as "year-month-day") and stores it if it is new. */
    private Object savePet(Map<String, String> p, String uid, Pet pet) {
        for (String key : new String[]{"petRaceId", "petFamilyId", "adopttime", "petCharacterIds", "headimg", "coverImg"}) {
            if (s(p, key).isEmpty()) {
                return fail("请填写完整信息");
            }
        }
        Entry family = find(d.families, s(p, "petFamilyId"));
        if (family == null || !family.raceId.equals(s(p, "petRaceId"))) {
            return fail("种族或品种有误");
        }
        List<String> characterIds = new ArrayList<>();
        for (String id : s(p, "petCharacterIds").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (find(d.characters, id.trim()) == null) {
                return fail("性格有误");
            }
            characterIds.add(id.trim());
        }
        if (day(s(p, "adopttime")) == null) {
            return fail("领养时间有误");
        }
        pet.nickname = s(p, "nickname");
        pet.raceId = family.raceId;
        pet.familyId = family.id;
        pet.characterIds = characterIds;
        pet.adoptTime = s(p, "adopttime");
        pet.sex = s(p, "sex").equals("1") ? "1" : "0";
        pet.headimg = relative(s(p, "headimg"));
        pet.coverImg = relative(s(p, "coverImg"));
        if (pet.id != null) {
            return ok("修改成功", null);
        }
        pet.id = String.valueOf(++lastPetId);
        pet.userId = uid;
        d.pets.add(pet);
        return ok("添加成功", null);
    }

    // ---- services

    private Object services(String type, String search, int pageNo, String uid) {
        List<Service> list = new ArrayList<>();
        for (Service sv : d.services) {
            if ((type.isEmpty() || type.equals(sv.type)) && sv.name.contains(search)) {
                list.add(sv);
            }
        }
        double[] at = uid == null ? null : positions.get(uid);
        List<Object> out = new ArrayList<>();
        for (Service sv : page(list, pageNo)) {
            out.add(map("id", sv.id, "name", sv.name, "logo", sv.logo,
                    "distance", at == null ? 0 : Math.round(metres(at[0], at[1], sv.lat, sv.lng)),
                    "phone", sv.phone, "star", sv.star, "createtime", String.valueOf(time(sv.time)),
                    "serviceImgs", sv.imgs, "type", sv.type,
                    "collectionNo", count(d.serviceCollects, sv.id), "isCollection", flag(d.serviceCollects, uid, sv.id),
                    "topNo", count(d.serviceTops, sv.id), "isTop", flag(d.serviceTops, uid, sv.id)));
        }
        return ok(out);
    }

    /** Great-circle distance by the haversine formula. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ---- relations and lookups

    private Object toggle(Map<String, Set<String>> relation, String uid, String id, boolean exists, String on, String off) {
        if (!exists) {
            return fail("内容不存在");
        }
        Set<String> mine = set(relation, uid);
        return mine.remove(id) ? ok(off, map("status", 0)) : add(mine, id, on);
    }

    private static Object add(Set<String> mine, String id, String info) {
        mine.add(id);
        return ok(info, map("status", 1));
    }

    private static Set<String> set(Map<String, Set<String>> relation, String uid) {
        Set<String> s = relation.get(uid);
        if (s == null) {
            s = new LinkedHashSet<>();
            relation.put(uid, s);
        }
        return s;
    }

    private static int count(Map<String, Set<String>> relation, String id) {
        int n = 0;
        for (Set<String> s : relation.values()) {
            n += s.contains(id) ? 1 : 0;
        }
        return n;
    }

    private static int flag(Map<String, Set<String>> relation, String uid, String id) {
        return uid != null && relation.containsKey(uid) && relation.get(uid).contains(id) ? 1 : 0;
    }

    private static List<Object> entries(List<Entry> list, String raceId, String type, String parentId,
                                        String contains, String nameKey) {
        List<Object> out = new ArrayList<>();
        for (Entry e : list) {
            if ((raceId == null || raceId.equals(e.raceId)) && (type == null || type.equals(e.type))
                    && (parentId == null || parentId.equals(e.parentId)) && (contains == null || e.name.contains(contains))) {
                out.add(map("id", e.id, nameKey, e.name, "headimg", e.headimg));
            }
        }
        return out;
    }

    private static Entry find(List<Entry> list, String id) {
        for (Entry e : list) {
            if (e.id.equals(id)) {
                return e;
            }
        }
        return null;
    }

    private Item item(String id) {
        for (Item i : items) {
            if (i.id.equals(id)) {
                return i;
            }
        }
        return null;
    }

    private User user(String id) {
        for (User u : d.users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private User userByAccount(String account) {
        for (User u : d.users) {
            if (u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    private Pet myPet(String uid, String id) {
        for (Pet pet : d.pets) {
            if (pet.id.equals(id) && pet.userId.equals(uid)) {
                return pet;
            }
        }
        return null;
    }

    private Service service(String id) {
        for (Service sv : d.services) {
            if (sv.id.equals(id)) {
                return sv;
            }
        }
        return null;
    }

    // ---- small helpers

    static Map<String, Object> envelope(int code, String info, Object data) {
        return map("code", code, "info", info, "data", data);
    }

    static Map<String, Object> fail(String info) {
        return envelope(0, info, null);
    }

    private static Map<String, Object> ok(String info, Object data) {
        return envelope(1, info, data);
    }

    private static Map<String, Object> ok(List<Object> list) {
        return envelope(1, "成功", list);
    }

    /** A JSON object from key, value pairs; null values are left out by Gson. */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keyValues.length; k += 2) {
            m.put((String) keyValues[k], keyValues[k + 1]);
        }
        return m;
    }

    private static <T> List<T> page(List<T> all, int pageNo) {
        int from = (int) Math.min(all.size(), (pageNo - 1L) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static int pageNo(Map<String, String> p) {
        return Math.max(1, number(s(p, "pageNo")));
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** A file URL as the relative path the file server serves. */
    private static String relative(String url) {
        return url.replaceFirst("^https?://[^/]+/", "");
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time in data.json: " + text, e);
        }
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(millis);
    }

    /** Midnight of a "year-month-day" date as epoch millis, or null when it is no such date. */
    private static Long day(String text) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
        f.setLenient(false);
        try {
            return f.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
