#!/usr/bin/env python3
"""Stand-in for the app's PHP back end, which can't be had here.

A small working replacement, Python's standard library alone: the calls the app makes under
/pelteLin/User/, POST forms in and JSON out, on its own seeded data kept in memory.
Start it with: python3 stubs/server.py PORT   (it listens on 127.0.0.1)
"""
import json
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

USERS = {
    "1": {"username": "asha", "password": "asha123", "name": "Asha Rao", "mobile": "9876543210",
          "email": "asha@example.com", "wallet": 100},
    "2": {"username": "vikram", "password": "vikram123", "name": "Vikram Shah", "mobile": "9123456780",
          "email": "vikram@example.com", "wallet": 10},
}
FIELDS = ("match_id", "match_title", "datee", "timee", "prize", "per_kill", "entry_fee", "type",
          "version", "map", "match_status", "seat_status")
MATCHES = [dict(zip(FIELDS, row)) for row in [
    ("1", "Squad Showdown #12", "2026-12-20", "18:00", "500", "10", "20", "Squad", "TPP", "Erangel", "1", "37"),
    ("2", "Solo Rush #7", "2026-12-21", "20:00", "300", "5", "150", "Solo", "FPP", "Miramar", "1", "12"),
    ("3", "Duo Clash #3", "2026-12-22", "19:30", "400", "8", "30", "Duo", "TPP", "Sanhok", "1", "100"),
    ("4", "Squad Night #11", "2026-12-15", "21:00", "500", "10", "20", "Squad", "TPP", "Erangel", "2", "88"),
    ("5", "Solo Rush #6", "2026-12-14", "20:00", "300", "5", "25", "Solo", "FPP", "Miramar", "3", "100"),
]]
BOOKINGS = [{"user_id": "1", "match_id": "4", "pubg_username": "AshaX"},
            {"user_id": "2", "match_id": "4", "pubg_username": "VikramV"}]
ROOMS = {"4": ("7384921", "night11")}
RESULTS = {"5": [
    {"result_id": "1", "res_username": "VikramV", "res_winning_status": "Winner", "res_kills": "9", "res_winning_amt": "345"},
    {"result_id": "2", "res_username": "AshaX", "res_winning_status": "2nd", "res_kills": "6", "res_winning_amt": "30"},
    {"result_id": "3", "res_username": "Ravi99", "res_winning_status": "3rd", "res_kills": "2", "res_winning_amt": "10"},
]}
lock = threading.Lock()


def match(match_id):
    return next((m for m in MATCHES if m["match_id"] == match_id), None)


def login(form):
    for user_id, user in USERS.items():
        if user["username"] == form.get("username") and user["password"] == form.get("password"):
            return dict(success=True, user_id=user_id, **{k: user[k] for k in ("name", "mobile", "email", "username")})
    return {"success": False}


def my_passes(form):
    booked = {b["match_id"] for b in BOOKINGS if b["user_id"] == form.get("userid")}
    return [m for m in MATCHES if m["match_id"] in booked and m["match_status"] != "3"]


def book_seat(form):
    user, m = USERS.get(form.get("user_id")), match(form.get("match_id"))
    name = form.get("pubg_username", "")
    if not user or not m or not name or m["match_status"] != "1":
        return {"success": False}
    fee, seats = int(m["entry_fee"]), int(m["seat_status"])
    if user["wallet"] < fee or seats >= 100:
        return {"success": False}
    user["wallet"] -= fee
    m["seat_status"] = str(seats + 1)
    BOOKINGS.append({"user_id": form["user_id"], "match_id": m["match_id"], "pubg_username": name})
    return {"success": True}


def room(form):
    room_id, password = ROOMS.get(form.get("match_id"), ("", ""))
    return {"success": bool(room_id), "r_room_id": room_id, "r_password": password}


def add_money(form):
    user, amount = USERS.get(form.get("userid")), form.get("amount", "")
    if not user or not amount.isdigit() or int(amount) <= 0:
        return {"success": False}
    user["wallet"] += int(amount)
    return {"success": True, "wallet_balance": user["wallet"]}


def wallet(form):
    user = USERS.get(form.get("userid"))
    return {"wallet_balance": user["wallet"]} if user else {}


CALLS = {
    "loginRequest.php": login,
    "get_all_matches.php": lambda form: [m for m in MATCHES if m["match_status"] != "3"],
    "get_ongoing_matches.php": lambda form: [m for m in MATCHES if m["match_status"] == "2"],
    "get_finished_matches.php": lambda form: [m for m in MATCHES if m["match_status"] == "3"],
    "get_my_passes_list.php": my_passes,
    "get_wallet_balance.php": wallet,
    "seat_booking_request.php": book_seat,
    "get_participants_names.php": lambda form: [{"pubg_username": b["pubg_username"]}
                                                for b in BOOKINGS if b["match_id"] == form.get("match_id")],
    "get_room_id_password.php": room,
    "get_fill_result.php": lambda form: RESULTS.get(form.get("match_id"), []),
    "add_money_to_wallet.php": add_money,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        prefix, _, name = self.path.partition("/pelteLin/User/")
        call = CALLS.get(name) if prefix == "" else None
        if call is None:
            self.send_error(404)
            return
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode()
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        with lock:
            reply = json.dumps(call(form)).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(reply)))
        self.end_headers()
        self.wfile.write(reply)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f"stand-in server on http://127.0.0.1:{port}/pelteLin/User/", flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
