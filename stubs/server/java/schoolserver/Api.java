// Part of the school backend stand-in (see SchoolServer): the endpoints, each computed from the
// in-memory data and the request.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Predicate;

class Api {
    private final SchoolServer s;

    private Api(SchoolServer s) {
        this.s = s;
    }

    static JsonObject ok() {
        return reply("0", "success");
    }

    static JsonObject reply(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    static JsonArray where(JsonArray table, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table) {
            if (test.test(e.getAsJsonObject())) out.add(e);
        }
        return out;
    }

    static JsonArray newestFirst(JsonArray a, String key) {
        java.util.List<JsonElement> l = new java.util.ArrayList<>();
        a.forEach(l::add);
        l.sort((x, y) -> str(y, key).compareTo(str(x, key)));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static JsonObject find(JsonArray table, String key, String value) {
        for (JsonElement e : table) {
            if (str(e, key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Page curPageNum (from 1) of rowOfPage rows. */
    static JsonArray page(JsonArray a, SchoolServer.Req r) {
        int rows = r.num("rowOfPage", 10);
        return slice(a, (r.num("curPageNum", 1) - 1) * rows, rows);
    }

    static JsonArray first(JsonArray a, int n) {
        return slice(a, 0, n);
    }

    private static JsonArray slice(JsonArray a, int from, int rows) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(a.size(), from + rows); i++) out.add(a.get(i));
        return out;
    }

    static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static JsonObject list(JsonArray a) {
        return with(ok(), "list", a);
    }

    static JsonObject one(String key, JsonElement o) {
        return o == null ? reply("1", "没有找到") : with(ok(), key, o);
    }

    static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3>" + body + "</body></html>";
    }

    static void register(SchoolServer s) {
        Api a = new Api(s);
        a.account();
        a.news();
        a.recommend();
        a.survey();
        a.mine();
    }

    private JsonArray t(String name) {
        return s.table(name);
    }

    private void account() {
        s.route("/api.parent.login.do", r -> {
            JsonObject p = find(t("parents"), "pphone", r.get("tel"));
            if (p == null || !str(p, "ppassword").equals(r.get("password"))) return reply("1", "用户名或密码错误");
            return with(ok(), "obj", array(p));
        });
        s.route("/api.user.queryChildren.do", r -> list(where(t("students"), x -> str(x, "parentid").equals(r.get("userId")))));
        s.route("/api.user.queryUserAllGroup.do", r -> {
            JsonObject st = find(t("students"), "idcode", r.get("userId"));
            JsonArray tags = new JsonArray();
            if (st != null) st.getAsJsonArray("groups").forEach(g -> tags.add(obj("tag", g.getAsString())));
            return list(tags);
        });
        s.route("/api.user.checkStuIsExist.do", r -> {
            if (find(t("parents"), "pphone", r.get("tel")) != null) return reply("1", "该手机号已注册");
            if (find(t("students"), "parentphone", r.get("tel")) == null) return reply("1", "该手机号没有关联学生");
            return ok();
        });
        s.route("/api.smsSend.sendMessage.do", r -> {
            s.sendSms(r.get("tel"));
            return ok();
        });
        s.route("/api.user.register.do", r -> {
            String tel = r.get("tel");
            if (!s.checkSms(tel, r.get("verifyCode"))) return reply("1", "验证码错误");
            if (find(t("parents"), "pphone", tel) != null) return reply("201", "电话号码已存在");
            if (find(t("students"), "parentphone", tel) == null) return reply("203", "没有关联学生");
            String id = s.newId("P");
            JsonObject p = obj("idcode", id, "pphone", tel, "ppassword", r.get("Password"), "nickname", tel, "addtime", SchoolServer.now());
            t("parents").add(p);
            for (JsonElement st : where(t("students"), x -> str(x, "parentphone").equals(tel))) {
                st.getAsJsonObject().addProperty("parentid", id);
            }
            return ok();
        });
        s.route("/api.smsSend.forgetPass.do", r -> {
            if (find(t("parents"), "pphone", r.get("tel")) == null) return reply("1", "该手机号未注册");
            s.sendSms(r.get("tel"));
            return ok();
        });
        s.route("/api.user.forgetPassword.do", r -> {
            JsonObject p = find(t("parents"), "pphone", r.get("tel"));
            if (p == null) return reply("1", "该手机号未注册");
            if (!s.checkSms(r.get("tel"), r.get("verifyCode"))) return reply("1", "验证码错误");
            p.addProperty("ppassword", r.get("newPassword"));
            return ok();
        });
        s.route("/api.student.queryGrade.do", r -> {
            for (JsonElement g : t("grades")) {
                if (str(g, "studentCensus").equals(r.get("studentCensus")) && str(g, "ticket").equals(r.get("ticket"))
                        && str(g, "stuName").equals(r.get("stuName"))) {
                    JsonObject o = g.getAsJsonObject();
                    return with(ok(), "obj", with(obj("schoolname", str(o, "schoolname")), "score", o.get("score")));
                }
            }
            return reply("1", "没有查到该考生的成绩");
        });
        s.route("/api.student.studentCardLost.do", r -> {
            JsonObject st = find(t("students"), "schoolcensus", r.get("studentId"));
            if (st == null) return reply("1", "没有该学生");
            st.addProperty("cardstate", "1");
            return ok();
        });
    }

    private void news() {
        s.route("/api.news.getBigNewsPicOnIndex.do", r -> with(ok(), "obj",
                first(where(t("news"), x -> x.get("ishead").getAsInt() == 1), r.num("count", 3))));
        s.route("/api.news.getRecommendNews.do", r -> with(ok(), "obj", first(where(t("news"),
                x -> str(x, "newtype").equals(r.get("styleid")) && x.get("tuijian").getAsInt() == 1), Math.min(3, r.num("count", 3)))));
        s.route("/api.news.getIndexPic.do", r -> with(ok(), "obj", first(where(t("news"),
                x -> str(x, "newtype").equals(r.get("styleid"))), r.num("count", 3))));
        s.route("/api.news.getMoreByStyle.do", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : page(where(t("news"), x -> str(x, "newtype").equals(r.get("sid"))), r)) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("ndescription", str(n, "description"));
                out.add(n);
            }
            return list(out);
        });
        s.route("/api.news.newsSummary.do", r -> one("obj", find(t("news"), "idcode", r.get("newsId"))));
    }

    private void recommend() {
        s.route("/api.recommend.goodBookList.do", r -> list(page(t("books"), r)));
        s.route("/api.recommend.goodTeachersList.do", r -> {
            String c = r.get("courseName");
            boolean all = c.isEmpty() || c.equals("全部");
            return list(page(where(t("teachers"), x -> all || str(x, "teacoursename").equals(c)), r));
        });
        s.route("/api.recommend.goodKeTangList.do", r -> list(page(t("courses"), r)));
        s.route("/api.recommend.jiaoShuYuRenList.do", r -> list(page(t("jiaoshu"), r)));
        s.route("/api.recommend.teacherCourse.do", r -> {
            JsonArray out = new JsonArray();
            java.util.Set<String> seen = new java.util.TreeSet<>();
            t("teachers").forEach(x -> seen.add(str(x, "teacoursename")));
            seen.forEach(c -> out.add(obj("teacoursename", c)));
            return list(out);
        });
        s.route("/api.recommend.goodTeacherSummary.do", r -> one("obj", find(t("teachers"), "idcode", r.get("goodTeacherId"))));
        s.route("/api.recommend.goodTeacherClick.do", r -> {
            JsonObject x = find(t("teachers"), "idcode", r.get("goodTeacherId"));
            if (x == null) return reply("1", "没有该老师");
            x.addProperty("tdianzan", "" + (Integer.parseInt(str(x, "tdianzan")) + 1));
            return ok();
        });
        s.route("/api.recommend.goodBookSummary.do", r -> {
            JsonObject b = find(t("books"), "idcode", r.get("goodBookId"));
            return b == null ? null : html(str(b, "bname"), "<p>" + str(b, "bjianjie") + "</p>");
        });
        s.route("/api.recommend.goodKeTangSummary.do", r -> {
            JsonObject k = find(t("courses"), "idcode", r.get("keTangId"));
            return k == null ? null : html(str(k, "kname"), "<p>主讲人：" + str(k, "jiangname") + "</p><p>地点："
                    + str(k, "kaddress") + "</p><p>时间：" + str(k, "jiangtime") + "</p>");
        });
        s.route("/api.recommend.jiaoShuYuRenSummary.do", r -> {
            JsonObject j = find(t("jiaoshu"), "idcode", r.get("jiaoShuId"));
            return j == null ? null : html(str(j, "jheader"), "<p>" + str(j, "content") + "</p>");
        });
    }

    private void survey() {
        s.route("/api.zhengcediaocha.dianchalist.do", r -> list(page(t("surveys"), r)));
        s.route("/api.zhengcediaocha.notLogindianchalist.do", r -> list(page(t("surveys"), r)));
        s.route("/api.zhengcediaocha.questionList.do", r -> list(where(t("questions"), x -> str(x, "wenjuan").equals(r.get("WenJuanId")))));
        s.route("/api.zhengcediaocha.result.do", r -> {
            String who = r.get("Userid").isEmpty() ? r.get("ip") : r.get("Userid");
            if (find(t("surveys"), "idcode", r.get("DiaochaBiaoId")) == null) return reply("2", "没有该问卷");
            if (where(t("surveyAnswers"), a -> str(a, "user").equals(who) && str(a, "survey").equals(r.get("DiaochaBiaoId"))).size() > 0) {
                return reply("1", "您已经填过此类调查问卷了");
            }
            JsonObject a = obj("user", who, "survey", r.get("DiaochaBiaoId"));
            a.add("answers", JsonParser.parseString(r.get("resultJson")));
            t("surveyAnswers").add(a);
            return ok();
        });
        s.route("/api.jsgy.jsgylist.do", r -> list(page(t("topics"), r)));
        s.route("/api.jsgy.jsgysummary.do", r -> one("obj", find(t("topics"), "idcode", r.get("brainStormId"))));
        s.route("/api.jsgy.jsgyComment.do", r -> list(page(newestFirst(where(t("comments"),
                x -> str(x, "topic").equals(r.get("brainStormId"))), "addtime"), r)));
        s.route("/api.jsgy.saveMycomment.do", r -> {
            JsonObject p = find(t("parents"), "idcode", r.get("userId"));
            if (p == null) return reply("1", "请先登录");
            if (r.get("comment").trim().isEmpty()) return reply("1", "请输入内容");
            t("comments").add(obj("idcode", s.newId("GC"), "topic", r.get("brainStormId"), "nickname", str(p, "nickname"),
                    "photo", str(p, "photo"), "scontent", r.get("comment"), "addtime", SchoolServer.now()));
            return ok();
        });
        s.route("/api.suggestion.getAllObjectByIdOrderByObjectType.do", r -> {
            return with(ok(), "obj", array(s.objects()));
        });
        s.route("/api.suggestion.addSuggestionByParent.do", r -> {
            if (r.get("title").isEmpty() || r.get("content").isEmpty()) return reply("1", "请填写标题和内容");
            t("suggestions").add(obj("suggestsid", s.newId("JY"), "senderuser", r.get("senderUser"), "sheader", r.get("title"),
                    "suggestion", r.get("content"), "getpeoplestyle", r.get("style"), "getpeople", r.get("getPeople"),
                    "stype", r.get("stype"), "addtime", SchoolServer.now()));
            return reply("0", "提交成功");
        });
        s.route("/api.suggestion.getSuggestionListByParent.do", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : page(newestFirst(where(t("suggestions"), x -> str(x, "senderuser").equals(r.get("uid"))), "addtime"), r)) {
                out.add(obj("suggestsid", str(e, "suggestsid"), "sheader", str(e, "sheader"), "addtime", str(e, "addtime"),
                        "name", recipient(e.getAsJsonObject())));
            }
            return list(out);
        });
        s.route("/api.suggestion.getSuggestionDetail.do", r -> {
            JsonObject x = find(t("suggestions"), "suggestsid", r.get("sid"));
            if (x == null) return reply("1", "没有该建言");
            JsonObject d = x.deepCopy();
            d.addProperty(new String[]{"teaname", "stcont", "techname"}[Integer.parseInt(str(x, "getpeoplestyle"))], recipient(x));
            return with(ok(), "obj", array(d));
        });
        s.route("/api.suggestion.getReplyBySid.do", r -> with(ok(), "obj", where(t("replies"), x -> str(x, "sid").equals(r.get("sid")))));
    }

    /** The name of whom a suggestion went to. */
    private String recipient(JsonObject sug) {
        String[][] keys = {{"teacher", "fuzheteacher", "teaname"}, {"school", "schoolcode", "stcont"}, {"educ", "xianqucode", "techname"}};
        String[] k = keys[Integer.parseInt(str(sug, "getpeoplestyle"))];
        JsonObject o = find(s.objects().getAsJsonArray(k[0]), k[1], str(sug, "getpeople"));
        return o == null ? "" : str(o, k[2]);
    }

    private void mine() {
        s.route("/api.student.studentLocation.do", r -> list(page(newestFirst(where(t("locations"),
                x -> str(x, "studentId").equals(r.get("studentId"))), "addressaddtime"), r)));
        s.route("/api.leave.getStudentLeaveList.do", r -> list(page(newestFirst(where(t("leaves"),
                x -> str(x, "schoolcensus").equals(r.get("census"))), "addtime"), r)));
        s.route("/api.leave.addLeave.do", r -> {
            if (r.get("reason").isEmpty()) return reply("1", "请输入请假理由");
            if (find(t("students"), "schoolcensus", r.get("census")) == null) return reply("1", "没有该学生");
            t("leaves").add(obj("idcode", s.newId("L"), "schoolcensus", r.get("census"), "leavestyle", r.get("style"), "ltype", "2",
                    "firsttime", r.get("firsttime"), "lasttime", r.get("lasttime"), "subjectline", r.get("reason"), "addtime", SchoolServer.now()));
            return reply("0", "提交成功");
        });
        s.route("/api.leave.getLeaveDetail.do", r -> {
            JsonObject l = find(t("leaves"), "idcode", r.get("leaveid"));
            return l == null ? reply("1", "没有该请假") : with(ok(), "obj", array(l));
        });
        s.route("/api.homework.studentHomeWork.do", r -> list(page(newestFirst(where(t("homework"),
                x -> str(x, "studentId").equals(r.get("studentId"))), "addtime"), r)));
        s.route("/api.homework.homeWorkSummary.do", r -> one("obj", find(t("homework"), "idcode", r.get("workId"))));
        s.route("/api.img.upload.do", r -> {
            if (r.files.isEmpty()) return reply("1", "没有图片");
            JsonArray urls = new JsonArray();
            for (int i = 0; i < r.files.size(); i++) urls.add(s.storeUpload(r.fileNames.get(i), r.files.get(i)));
            t("uploads").addAll(urls);
            return list(urls);
        });
        s.route("/api.lesson.getTodayLessonList.do", r -> list(page(where(t("lessons"), x -> str(x, "schoolCensus").equals(r.get("schoolCensus"))), r)));
        s.route("/api.lesson.getLessonDetail.do", r -> {
            JsonObject l = find(t("lessons"), "idcode", r.get("lid"));
            return l == null ? null : html(str(l, "coursename") + " " + str(l, "ltitle"), "<p>" + str(l, "content") + "</p>");
        });
        s.route("/api.yinanfankui.studentYiNan.do", r -> list(page(newestFirst(where(t("yinan"),
                x -> str(x, "studentId").equals(r.get("studentId"))), "addtime"), r)));
        s.route("/api.yinanfankui.queryStudentCourse.do", r -> list(t("studentCourses")));
        s.route("/api.yinanfankui.studentQuestion.do", r -> {
            JsonObject c = find(t("studentCourses"), "idcode", r.get("courseId"));
            if (c == null) return reply("1", "请选择课程");
            if (r.get("title").isEmpty()) return reply("1", "请输入标题");
            t("yinan").add(obj("idcode", s.newId("Y"), "studentId", r.get("studentId"), "coursename", str(c, "coursename"),
                    "title", r.get("title"), "wenticont", r.get("desc"), "addtime", SchoolServer.now()));
            return ok();
        });
        s.route("/api.yinanfankui.yiNanSummary.do", r -> {
            JsonObject y = find(t("yinan"), "idcode", r.get("yinanId"));
            return y == null ? reply("1", "没有该问题") : with(one("obj", y), "list", where(t("jieda"), x -> str(x, "ynwtcode").equals(r.get("yinanId"))));
        });
        s.route("/api.message.gongshiMessage.do", r -> list(page(newestFirst(where(t("notices"),
                x -> str(x, "studentId").equals(r.get("studentId"))), "addtime"), r)));
        s.route("/api.message.userMessageList.do", r -> list(page(newestFirst(where(t("messages"),
                x -> str(x, "studentId").equals(r.get("studentId"))), "addtime"), r)));
        s.route("/api.message.messageSummary.do", r -> {
            JsonObject m = find(t("messages"), "idcode", r.get("messageId"));
            return one("obj", m != null ? m : find(t("notices"), "idcode", r.get("messageId")));
        });
    }
}
