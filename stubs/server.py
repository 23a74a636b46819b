#!/usr/bin/env python3
"""Stand-in for the admission web service (MAIN_URL, .../Common_Web_API.asmx/), which cannot be had
here. It answers the app's three calls from data.json, looking students up by the stud_id it is
sent, and serves the news files in files/. Run: python3 stubs/server.py [PORT] (default 8765)."""
import json
import os
import sys
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
API = '/Common_Web_API.asmx/'
with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def answer(self, body, content_type='application/json; charset=utf-8', status=200):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        if self.path == API + 'Get_News_For_Android':
            files = 'http://%s/files/' % self.headers['Host']
            rows = [dict(row, title_file=files + row['title_file'] if row['title_file'] else '')
                    for row in DATA['news']]
            return self.answer({'Table': rows})
        name = self.path[len('/files/'):] if self.path.startswith('/files/') else ''
        path = os.path.join(HERE, 'files', os.path.basename(name))
        if name and os.path.isfile(path):
            with open(path, 'rb') as f:
                return self.answer(f.read(), 'application/pdf' if path.endswith('.pdf') else 'application/octet-stream')
        self.answer({'Message': 'Not found'}, status=404)

    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8'))
        student = DATA['students'].get(form.get('stud_id', [''])[0].strip())
        if self.path == API + 'Get_Student_Application_Status':
            rows = [{k: v for k, v in student.items() if k != 'notifications'}] if student else []
        elif self.path == API + 'Get_Student_Wise_Notification':
            rows = sorted(student['notifications'] if student else [], reverse=True,
                          key=lambda n: datetime.strptime(n['notif_date'], '%d/%m/%Y %I:%M %p'))
        else:
            return self.answer({'Message': 'Not found'}, status=404)
        self.answer({'Table': rows})


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print('admission web service stand-in on http://127.0.0.1:%d%s' % (port, API), flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
